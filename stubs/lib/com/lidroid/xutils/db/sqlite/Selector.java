// Stands in for xUtils' com.lidroid.xutils.db.sqlite.Selector.
package com.lidroid.xutils.db.sqlite;

import java.util.List;

/**
 * A SELECT on one entity's table: where/and/or terms and an order.
 */
public class Selector {

	private final Class<?> entityType;
	private WhereBuilder where;
	private String orderBy;

	private Selector(Class<?> entityType) {
		this.entityType = entityType;
	}

	public static Selector from(Class<?> entityType) {
		return new Selector(entityType);
	}

	public Selector where(String column, String op, Object value) {
		where = WhereBuilder.b(column, op, value);
		return this;
	}

	public Selector and(WhereBuilder builder) {
		return join("AND", builder);
	}

	public Selector where(WhereBuilder builder) {
		where = builder;
		return this;
	}

	public Selector and(String column, String op, Object value) {
		return and(WhereBuilder.b(column, op, value));
	}

	public Selector or(WhereBuilder builder) {
		return join("OR", builder);
	}

	public Selector orderBy(String column, boolean desc) {
		orderBy = '"' + column + '"' + (desc ? " DESC" : "");
		return this;
	}

	private Selector join(String op, WhereBuilder builder) {
		where = where == null ? builder : new WhereBuilder().add(null, where).add(op, builder);
		return this;
	}

	public Class<?> getEntityType() {
		return entityType;
	}

	/** Returns the SELECT on table, adding the bound values to args. */
	public String toSql(String table, List<Object> args) {
		// Each where value is added to args and bound as a parameter, unlike xUtils, whose
		// Selector writes the values into the SQL text it returns from toString.
		StringBuilder sql = new StringBuilder("SELECT * FROM \"").append(table).append('"');
		if (where != null) {
			sql.append(" WHERE ").append(where.toSql(args));
		}
		if (orderBy != null) {
			sql.append(" ORDER BY ").append(orderBy);
		}
		return sql.toString();
	}
}
