// Stands in for xUtils' com.lidroid.xutils.db.sqlite.Selector under its shrunk name.
package com.a.a.c.c;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;

public class g extends Selector {

	protected g(Class<?> type) {
		super(type);
	}

	/** from: a select on the entity's table. */
	public static g a(Class<?> type) {
		return new g(type);
	}

	/** where(column, op, value) */
	public g a(String column, String op, Object value) {
		where(column, op, value);
		return this;
	}

	/** where(builder) */
	public g a(WhereBuilder where) {
		where(where);
		return this;
	}

	/** and(column, op, value) */
	public g b(String column, String op, Object value) {
		and(column, op, value);
		return this;
	}

	/** and(builder) */
	public g b(WhereBuilder where) {
		and(where);
		return this;
	}

	/** or(builder) */
	public g c(WhereBuilder where) {
		or(where);
		return this;
	}

	/** orderBy(column, desc) */
	public g a(String column, boolean desc) {
		orderBy(column, desc);
		return this;
	}
}
