package com.elvanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;

import com.elvanor.activity.HomeActivity;
import com.elvanor.activity.MainActivity;
import com.elvanor.app.JobApp;
import com.elvanor.entity.Region;
import com.elvanor.service.AddChangeService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

/**
 * Job 2 and 4: the splash starts, installs the shipped dictionary database on first run and, with no
 * startup banners from the server, goes on to home.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashInstallsDatabaseAndOpensHome() throws Exception {
		TestSupport.startServer();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(activity.findViewById(R.id.start_pager) instanceof ViewPager);

		// The install runs on its own thread and ends by starting the delta sync service.
		ShadowApplication app = shadowOf(JobApp.getInstance());
		for (int i = 0; i < 100 && app.peekNextStartedService() == null; i++) {
			Thread.sleep(50);
		}
		assertEquals(AddChangeService.class.getName(), app.getNextStartedService().getComponent().getClassName());
		assertTrue(JobApp.getInstance().isVibrateEnabled());
		Region shanghai = JobApp.getInstance().getDbManager().a(com.a.a.c.c.g.a(Region.class).a("id", "=", 36));
		assertEquals("上海", shanghai.name);

		for (int i = 0; i < 100 && app.peekNextStartedActivity() == null; i++) {
			Thread.sleep(50);
			TestSupport.idle();
		}
		assertNotNull(app.peekNextStartedActivity());
		assertEquals(HomeActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
	}
}
