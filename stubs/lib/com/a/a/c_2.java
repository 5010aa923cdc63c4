// Stands in for xUtils' DbUtils under its shrunk name; the work is done by com.lidroid.xutils.DbUtils.
package com.a.a;

import com.a.a.c.c.g;
import com.a.a.c.c.k;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.DbUtils;

import java.util.Collections;
import java.util.List;

/**
 * Short names of the DbUtils calls. Failures are thrown as DbException.
 */
public class c_2 extends DbUtils {

	public c_2(DaoConfig config) {
		super(config);
	}

	/** findFirst: the first row the selector matches, or null. */
	public <T> T a(g selector) throws DbException {
		return findFirst(selector);
	}

	/** findAll: every row the selector matches (empty when the table is absent). */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public List b(g selector) throws DbException {
		return query(selector, false);
	}

	/** findAll: every row of the entity's table. */
	@SuppressWarnings("unchecked")
	public <T> List<T> a(Class<T> type) throws DbException {
		return b(g.a(type));
	}

	/** delete: removes the rows of the entity's table that match where. */
	public void a(Class<?> type, k where) throws DbException {
		delete(type, where);
	}

	/** saveOrUpdate: inserts the entity, replacing the row with the same id. */
	public void b(Object entity) throws DbException {
		write(Collections.singletonList(entity), true);
	}

	/** saveOrUpdateAll: saveOrUpdate for each entity, in one transaction. */
	public void a(List<?> entities) throws DbException {
		write(entities, true);
	}

	/** saveAll: inserts each entity, in one transaction. */
	public void b(List<?> entities) throws DbException {
		write(entities, false);
	}
}
