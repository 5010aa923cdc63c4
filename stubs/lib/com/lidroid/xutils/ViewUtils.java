// Stands in for xUtils' com.lidroid.xutils.ViewUtils.
package com.lidroid.xutils;

import android.app.Activity;
import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Field;

/**
 * Fills the fields annotated with @ViewInject with the views of their ids, looked up under a root
 * view. Fields of superclasses are filled too, up to the framework classes.
 */
public class ViewUtils {

	/** Fills the activity's annotated fields from its content. */
	public static void inject(Activity activity) {
		inject(activity, activity.getWindow().getDecorView());
	}

	/** Fills the annotated fields of target (a fragment, holder or popup) from root. */
	public static void inject(Object target, View root) {
		for (Class<?> type = target.getClass(); type != null && !isFramework(type); type = type.getSuperclass()) {
			for (Field field : type.getDeclaredFields()) {
				ViewInject inject = field.getAnnotation(ViewInject.class);
				if (inject == null) {
					continue;
				}
				View view = root.findViewById(inject.value());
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
