// Stands in for xUtils' com.lidroid.xutils.DbUtils: a small ORM on android.database.sqlite.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteProgram;

import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One table per entity class, named by its full class name with "_" for "." (a table under the
 * class's simple name is used when only that one exists, as in a database shipped ready-made).
 * Columns are the non-static, non-transient fields of simple types; the field "id" is the primary
 * key, auto-assigned unless marked @NoAutoIncrement: an id of 0 or below, which names no row of
 * SQLite's (its auto-increment ids start at 1), is left to SQLite on save. Rows and fields are
 * matched by column name, and every value is bound as a parameter.
 */
public class DbUtils {

	public interface DbUpgradeListener {
		void onUpgrade(DbUtils db, int oldVersion, int newVersion);
	}

	public static class DaoConfig {
		final Context context;
		String dbName = "xUtils.db";
		String dbDir;
		int dbVersion = 1;
		DbUpgradeListener upgradeListener;

		public DaoConfig(Context context) {
			this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		}

		public void setDbName(String dbName) {
			this.dbName = dbName;
		}

		/** Folder of the database file; the app's databases folder when not set. */
		public void setDbDir(String dbDir) {
			this.dbDir = dbDir;
		}

		public void setDbVersion(int dbVersion) {
			this.dbVersion = dbVersion;
		}

		public void setDbUpgradeListener(DbUpgradeListener upgradeListener) {
			this.upgradeListener = upgradeListener;
		}
	}

	private final SQLiteDatabase database;

	/**
	 * Opens (or creates) the database file. When its stored version is lower than the configured
	 * one (and not 0, a new file), the upgrade listener runs; the new version is then stored.
	 */
	private DbUtils(DaoConfig config) {
		File dir = config.dbDir != null ? new File(config.dbDir) : config.context.getDatabasePath(config.dbName).getParentFile();
		dir.mkdirs();
		database = SQLiteDatabase.openOrCreateDatabase(new File(dir, config.dbName), null);
		int oldVersion = database.getVersion();
		if (oldVersion != config.dbVersion) {
			if (oldVersion != 0 && oldVersion < config.dbVersion && config.upgradeListener != null) {
				config.upgradeListener.onUpgrade(this, oldVersion, config.dbVersion);
			}
			database.setVersion(config.dbVersion);
		}
	}

	public static DbUtils create(DaoConfig config) {
		return new DbUtils(config);
	}

	public SQLiteDatabase getDatabase() {
		return database;
	}

	public void createTableIfNotExist(Class<?> type) throws DbException {
		try {
			if (tableExists(table(type))) {
				return;
			}
			StringBuilder sql = new StringBuilder("CREATE TABLE \"").append(table(type)).append("\" (");
			Field id = idField(type);
			for (Field field : fields(type).values()) {
				Class<?> t = field.getType();
				sql.append('"').append(field.getName()).append("\" ");
				sql.append(t == String.class || t == char.class || t == Character.class ? "TEXT"
						: t == float.class || t == double.class || t == Float.class || t == Double.class ? "REAL" : "INTEGER");
				if (field.equals(id)) {
					sql.append(" PRIMARY KEY").append(autoId(id) ? " AUTOINCREMENT" : "");
				}
				sql.append(", ");
			}
			sql.setLength(sql.length() - 2);
			database.execSQL(sql.append(')').toString());
		} catch (RuntimeException e) {
			throw new DbException(e);
		}
	}

	@SuppressWarnings("unchecked")
	public <T> T findFirst(Selector selector) throws DbException {
		List<Object> rows = query(selector, true);
		return rows.isEmpty() ? null : (T) rows.get(0);
	}

	/** Every row the selector matches (empty when the table is absent). */
	@SuppressWarnings("rawtypes")
	public List findAll(Selector selector) throws DbException {
		return query(selector, false);
	}

	/** Every row of the entity's table. */
	@SuppressWarnings("unchecked")
	public <T> List<T> findAll(Class<T> type) throws DbException {
		return findAll(Selector.from(type));
	}

	/** Inserts the entity; an id of 0 or below on an auto-assigned key gets the new row's id. */
	public void save(Object entity) throws DbException {
		write(Collections.singletonList(entity), false);
	}

	/** Inserts the entity, replacing the row with the same id. */
	public void saveOrUpdate(Object entity) throws DbException {
		write(Collections.singletonList(entity), true);
	}

	/** saveOrUpdate for each entity, in one transaction. */
	public void saveOrUpdateAll(List<?> entities) throws DbException {
		write(entities, true);
	}

	/** Inserts each entity, in one transaction. */
	public void saveAll(List<?> entities) throws DbException {
		write(entities, false);
	}

	/** Runs the selector's query; an absent table gives no rows. */
	private List<Object> query(Selector selector, boolean firstOnly) throws DbException {
		List<Object> rows = new ArrayList<Object>();
		try {
			Class<?> type = selector.getEntityType();
			String table = table(type);
			if (!tableExists(table)) {
				return rows;
			}
			final List<Object> args = new ArrayList<Object>();
			String sql = selector.toSql(table, args) + (firstOnly ? " LIMIT 1" : "");
			Cursor cursor = database.rawQueryWithFactory((db, driver, editTable, query) -> {
				bind(query, args);
				return new SQLiteCursor(driver, editTable, query);
			}, sql, null, null);
			try {
				Map<String, Field> fields = fields(type);
				while (cursor.moveToNext()) {
					Object entity = newInstance(type);
					for (int i = 0; i < cursor.getColumnCount(); i++) {
						Field field = fields.get(cursor.getColumnName(i));
						if (field != null && !cursor.isNull(i)) {
							field.set(entity, read(cursor, i, field.getType()));
						}
					}
					rows.add(entity);
				}
			} finally {
				cursor.close();
			}
			return rows;
		} catch (RuntimeException | ReflectiveOperationException e) {
			throw new DbException(e);
		}
	}

	/** Deletes the rows of type's table that match where (all rows when null). */
	public void delete(Class<?> type, WhereBuilder where) throws DbException {
		try {
			String table = table(type);
			if (!tableExists(table)) {
				return;
			}
			List<Object> args = new ArrayList<Object>();
			String sql = "DELETE FROM \"" + table + "\"" + (where != null ? " WHERE " + where.toSql(args) : "");
			database.execSQL(sql, toBindArgs(args));
		} catch (RuntimeException e) {
			throw new DbException(e);
		}
	}

	/**
	 * Writes the entities (all of one class) into their table in one transaction, creating the
	 * table first; the first failure undoes them all. replace makes a row with the same id be
	 * replaced. Only fields whose column exists in the table are written.
	 */
	private void write(List<?> entities, boolean replace) throws DbException {
		if (entities.isEmpty()) {
			return;
		}
		Class<?> type = entities.get(0).getClass();
		createTableIfNotExist(type);
		database.beginTransaction();
		try {
			String table = table(type);
			Cursor cursor = database.rawQuery("SELECT * FROM \"" + table + "\" LIMIT 0", null);
			Set<String> columns = new HashSet<String>(Arrays.asList(cursor.getColumnNames()));
			cursor.close();
			Field id = idField(type);
			for (Object entity : entities) {
				boolean newId = id != null && autoId(id) && ((Number) id.get(entity)).longValue() <= 0;
				ContentValues values = new ContentValues();
				for (Field field : fields(type).values()) {
					if (columns.contains(field.getName()) && !(newId && field.equals(id))) {
						put(values, field.getName(), field.get(entity));
					}
				}
				long rowId = replace ? database.replaceOrThrow(table, null, values) : database.insertOrThrow(table, null, values);
				if (newId) {
					id.set(entity, id.getType() == long.class ? (Object) rowId : (Object) (int) rowId);
				}
			}
			database.setTransactionSuccessful();
		} catch (RuntimeException | IllegalAccessException e) {
			throw new DbException(e);
		} finally {
			database.endTransaction();
		}
	}

	private String table(Class<?> type) {
		String full = type.getName().replace('.', '_');
		return !tableExists(full) && tableExists(type.getSimpleName()) ? type.getSimpleName() : full;
	}

	private boolean tableExists(String table) {
		Cursor cursor = database.rawQuery("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = ?", new String[] { table });
		try {
			return cursor.moveToFirst();
		} finally {
			cursor.close();
		}
	}

	/** Column fields by name, from type and its superclasses. */
	private static Map<String, Field> fields(Class<?> type) {
		Map<String, Field> fields = new LinkedHashMap<String, Field>();
		for (Class<?> t = type; t != null && t != Object.class; t = t.getSuperclass()) {
			for (Field field : t.getDeclaredFields()) {
				int mod = field.getModifiers();
				if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod) && !field.isSynthetic()
						&& isColumnType(field.getType()) && !fields.containsKey(field.getName())) {
					field.setAccessible(true);
					fields.put(field.getName(), field);
				}
			}
		}
		return fields;
	}

	private static boolean isColumnType(Class<?> t) {
		return t.isPrimitive() || t == String.class || Number.class.isAssignableFrom(t) || t == Boolean.class
				|| t == Character.class;
	}

	/** The key: the field marked @NoAutoIncrement, else "id" or "_id". */
	private static Field idField(Class<?> type) {
		Map<String, Field> fields = fields(type);
		for (Field field : fields.values()) {
			if (field.isAnnotationPresent(NoAutoIncrement.class)) {
				return field;
			}
		}
		return fields.containsKey("id") ? fields.get("id") : fields.get("_id");
	}

	private static boolean autoId(Field id) {
		return !id.isAnnotationPresent(NoAutoIncrement.class) && (id.getType() == int.class || id.getType() == long.class);
	}

	private static Object newInstance(Class<?> type) throws ReflectiveOperationException {
		java.lang.reflect.Constructor<?> constructor = type.getDeclaredConstructor();
		constructor.setAccessible(true);
		return constructor.newInstance();
	}

	private static Object read(Cursor cursor, int i, Class<?> t) {
		if (t == int.class || t == Integer.class) return cursor.getInt(i);
		if (t == long.class || t == Long.class) return cursor.getLong(i);
		if (t == short.class || t == Short.class) return cursor.getShort(i);
		if (t == byte.class || t == Byte.class) return (byte) cursor.getInt(i);
		if (t == float.class || t == Float.class) return cursor.getFloat(i);
		if (t == double.class || t == Double.class) return cursor.getDouble(i);
		if (t == boolean.class || t == Boolean.class) return cursor.getInt(i) != 0;
		String s = cursor.getString(i);
		return t == String.class ? s : (Object) (s.isEmpty() ? '\0' : s.charAt(0));
	}

	private static void put(ContentValues values, String column, Object v) {
		Object b = toBindArg(v);
		if (b == null) values.putNull(column);
		else if (b instanceof Long) values.put(column, (Long) b);
		else if (b instanceof Double) values.put(column, (Double) b);
		else values.put(column, (String) b);
	}

	/** Long, Double, String or null: the types SQLite binds. */
	private static Object toBindArg(Object v) {
		if (v == null) return null;
		if (v instanceof Boolean) return (Boolean) v ? 1L : 0L;
		if (v instanceof Float || v instanceof Double) return ((Number) v).doubleValue();
		if (v instanceof Number) return ((Number) v).longValue();
		return v.toString();
	}

	private static Object[] toBindArgs(List<Object> args) {
		Object[] out = new Object[args.size()];
		for (int i = 0; i < out.length; i++) {
			out[i] = toBindArg(args.get(i));
		}
		return out;
	}

	private static void bind(SQLiteProgram program, List<Object> args) {
		Object[] values = toBindArgs(args);
		for (int i = 0; i < values.length; i++) {
			Object v = values[i];
			if (v == null) program.bindNull(i + 1);
			else if (v instanceof Long) program.bindLong(i + 1, (Long) v);
			else if (v instanceof Double) program.bindDouble(i + 1, (Double) v);
			else program.bindString(i + 1, (String) v);
		}
	}
}
