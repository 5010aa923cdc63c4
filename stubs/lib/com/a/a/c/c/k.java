// Stands in for xUtils' com.lidroid.xutils.db.sqlite.WhereBuilder under its shrunk name.
package com.a.a.c.c;

import com.lidroid.xutils.db.sqlite.WhereBuilder;

public class k extends WhereBuilder {

	/** WhereBuilder.b: a clause of one term, e.g. a("id", "=", 3). */
	public static k a(String column, String op, Object value) {
		k where = new k();
		where.add(null, column, op, value);
		return where;
	}
}
