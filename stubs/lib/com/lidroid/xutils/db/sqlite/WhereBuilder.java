// Stands in for xUtils' com.lidroid.xutils.db.sqlite.WhereBuilder.
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.List;

/**
 * A WHERE clause built from (column, operator, value) terms. Values are never written into the
 * SQL text: each becomes a "?" bound when the statement runs.
 */
public class WhereBuilder {

	private final StringBuilder sql = new StringBuilder();
	private final List<Object> args = new ArrayList<Object>();

	protected WhereBuilder() {
	}

	public static WhereBuilder b(String column, String op, Object value) {
		return new WhereBuilder().add(null, column, op, value);
	}

	/**
	 * Appends one term joined by join ("AND", "OR" or null for the first). "==" means "=", and a
	 * null value turns "="/"!=" into IS NULL / IS NOT NULL.
	 */
	protected WhereBuilder add(String join, String column, String op, Object value) {
		join(join);
		sql.append('"').append(column).append('"');
		String o = op.trim();
		if (value == null && (o.equals("=") || o.equals("=="))) {
			sql.append(" IS NULL");
		} else if (value == null && (o.equals("!=") || o.equals("<>"))) {
			sql.append(" IS NOT NULL");
		} else {
			sql.append(' ').append(o.equals("==") ? "=" : o).append(" ?");
			args.add(value);
		}
		return this;
	}

	/** Appends another builder as one bracketed term joined by join. */
	protected WhereBuilder add(String join, WhereBuilder other) {
		join(join);
		sql.append('(').append(other.sql).append(')');
		args.addAll(other.args);
		return this;
	}

	private void join(String join) {
		if (sql.length() > 0) {
			sql.append(' ').append(join).append(' ');
		}
	}

	/** Returns the clause text and adds its values, in order, to args. */
	public String toSql(List<Object> args) {
		args.addAll(this.args);
		return sql.toString();
	}
}
