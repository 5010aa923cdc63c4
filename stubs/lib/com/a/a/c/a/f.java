// Stands in for xUtils' @NoAutoIncrement (com.lidroid.xutils.db.annotation.NoAutoIncrement) under its shrunk name.
package com.a.a.c.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the id field whose value is stored as given (the server's id), never auto-assigned.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface f {
}
