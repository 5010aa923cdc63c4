// Stands in for xUtils' com.lidroid.xutils.ViewUtils.
package com.lidroid.xutils;

import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Field;

/**
 * Fills the fields annotated with @ViewInject (or its short form @com.a.a.h.a.d) with the views of
 * their ids, looked up under a root view. Fields of superclasses are filled too, up to the
 * framework classes.
 */
public class ViewUtils {

	public static void inject(Object target, View root) {
		for (Class<?> type = target.getClass(); type != null && !isFramework(type); type = type.getSuperclass()) {
			for (Field field : type.getDeclaredFields()) {
				ViewInject inject = field.getAnnotation(ViewInject.class);
				com.a.a.h.a.d shortInject = field.getAnnotation(com.a.a.h.a.d.class);
				if (inject == null && shortInject == null) {
					continue;
				}
				View view = root.findViewById(inject != null ? inject.value() : shortInject.a());
				try {
					field.setAccessible(true);
					field.set(target, view);
				} catch (IllegalAccessException | IllegalArgumentException e) {
					throw new IllegalArgumentException("cannot inject " + view + " into " + field, e);
				}
			}
		}
	}

	private static boolean isFramework(Class<?> type) {
		String name = type.getName();
		return name.startsWith("android.") || name.startsWith("java.");
	}
}
