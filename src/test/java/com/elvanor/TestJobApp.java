package com.elvanor;

import com.elvanor.app.JobApp;
import com.elvanor.db.JobDatabase;
import com.elvanor.util.LoginManager;

import java.lang.reflect.Field;

/**
 * The tests' application (robolectric.properties): JobApp as it is, started as in a new process. Robolectric makes a
 * new application and data folder for each test, but static fields live on in the JVM, so the handles that the
 * previous test's app opened (its job.db, its login screen) are forgotten first.
 */
public class TestJobApp extends JobApp {
	@Override
	public void onCreate() {
		try {
			for (Field field : new Field[] { JobDatabase.class.getDeclaredField("instance"),
					JobDatabase.class.getDeclaredField("dbHandle"), LoginManager.class.getDeclaredField("instance") }) {
				field.setAccessible(true);
				field.set(null, null);
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		super.onCreate();
	}
}
