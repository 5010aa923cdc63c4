package com.elvanor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elvanor.app.JobApp;
import com.elvanor.entity.PerUser;
import com.elvanor.server.JobServer;
import com.elvanor.storage.DbInitializer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/**
 * Helpers that the tests share: a fresh server stand-in, a signed-in user, waiting for the app's background tasks,
 * opening screens and reading what they show.
 */
public class TestSupport {

	/** Starts the server stand-in (once per JVM) and brings it back to a fresh state. */
	public static JobServer startServer() {
		JobServer server = JobServer.start();
		server.reset();
		return server;
	}

	/**
	 * Creates the user on the server and leaves the app signed in as PerLoginTask does after a successful login: the
	 * login pref on and the user (with id, saltpass and userNo, userId = id) stored in job.db, which the app's first
	 * start (DbInitializer) installs before. Returns the server's record.
	 */
	public static JSONObject loginAs(String phone, String password) {
		JSONObject user = JobServer.start().addUser(phone, password);
		PerUser perUser = JSON.parseObject(user.toJSONString(), PerUser.class);
		perUser.userId = perUser.id;
		JobApp app = JobApp.getInstance();
		if (!app.isFirstInDb()) {
			new DbInitializer(app).init();
		}
		app.getPerUser();
		app.setLoginState(true);
		app.setPerUser(perUser);
		return user;
	}

	/** Runs what is due on the main looper. */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Idles the main looper every 20 ms, at most tries times, until the condition holds (tasks run on other threads). */
	public static void poll(BooleanSupplier condition, int tries) throws InterruptedException {
		for (int i = 0; i < tries && !condition.getAsBoolean(); i++) {
			idle();
			Thread.sleep(20);
		}
	}

	/** Polls for up to 10 s, runs what is due once more and asserts the condition. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		poll(condition, 500);
		idle();
		assertTrue(condition.getAsBoolean());
	}

	/** Text of the app's (custom view) toast, "" when none was shown. */
	public static String toast() {
		Toast t = ShadowToast.getLatestToast();
		return t == null ? "" : ((TextView) t.getView().findViewById(R.id.tv_toast)).getText().toString();
	}

	/** A finger's tap at the middle of the view where it is drawn: it reaches whatever the user sees there. */
	public static void tap(View view) {
		idle();
		int[] at = new int[2];
		view.getLocationInWindow(at);
		float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
		idle();
	}

	public static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Class name of the next screen that a started, or null. */
	public static String next(Activity a) {
		Intent intent = shadowOf(a).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}

	public static Intent intent(Class<?> screen) {
		return new Intent(JobApp.getInstance(), screen);
	}

	public static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}
}
