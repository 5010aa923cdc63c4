// Stands in for xUtils' @ViewInject (com.lidroid.xutils.view.annotation.ViewInject) under its shrunk name.
package com.a.a.h.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field that com.a.a.k fills with the view of id a.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface d {
	int a();
}
