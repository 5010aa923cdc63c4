/*
 * Starts JobServer and launches MainActivity with the launcher's MAIN intent. It then follows each
 * activity the app starts, building it in turn, and saves a 480×800 PNG of every screen it
 * reaches, up to five.
 */
package com.elvanor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.elvanor.activity.MainActivity;
import com.elvanor.app.JobApp;
import com.elvanor.server.JobServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start: runs the server stand-in, launches MainActivity as the launcher would (JobApp is the application),
 * lets the splash go on to the home screen and writes a PNG of each screen to target/screens/. Asserts nothing.
 * Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = JobApp.class)
public class AppStart {
	@Test
	public void start() throws Exception {
		JobServer.start();
		Activity screen = Robolectric.buildActivity(MainActivity.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
		// Stops after five screens, or as soon as a screen starts nothing new.
		for (int shown = 0; screen != null && shown < 5; shown++) {
			screenshot(screen, shown);
			Intent next = null;
			// Gives each screen up to 8 seconds, idling the main looper every 50 ms so posted work
			// and timers run, until the application records a started activity.
			for (long end = System.currentTimeMillis() + 8000; next == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
				shadowOf(Looper.getMainLooper()).idle();
				next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			}
			// The started intent names its class, which is loaded and built with that same intent,
			// so its extras reach the new screen.
			screen = next == null ? null
					: Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
							.setup().get();
		}
	}

	private static void screenshot(Activity activity, int index) throws Exception {
		View view = activity.getWindow().getDecorView();
		// Measured and laid out with fixed EXACTLY specs, so every PNG has the same 480×800 size
		// whatever the window reports.
		view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		// Names each file by index and then class, so the first file is 0-MainActivity.png and the
		// files sort in the order the screens were shown.
		File file = new File("target/screens/" + index + "-" + activity.getClass().getSimpleName() + ".png");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen: " + file.getAbsolutePath());
	}
}
