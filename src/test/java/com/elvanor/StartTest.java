/*
 * Runs the app's start-up flow under Robolectric against the JobServer that
 * TestSupport.startServer resets, filling its regions, banners, users and likes before the screen
 * or service under test is built. Most tests run DbInitializer.init first so job.db exists before
 * MainActivity or a service reads it; the first test leaves that step to the splash. The work runs
 * on other threads, so results are awaited by polling, mostly through TestSupport.waitFor, which
 * also idles the main looper. Started services and screens are read from the application's or
 * activity's shadow.
 */
package com.elvanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.elvanor.activity.HomeActivity;
import com.elvanor.activity.MainActivity;
import com.elvanor.activity.PerLoginActivity;
import com.elvanor.app.JobApp;
import com.elvanor.entity.JobZan;
import com.elvanor.entity.Region;
import com.elvanor.server.JobServer;
import com.elvanor.service.AddChangeService;
import com.elvanor.service.CreatDataService;
import com.elvanor.storage.DbInitializer;
import com.lidroid.xutils.db.sqlite.Selector;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

/**
 * Jobs 2-6: the splash installs the shipped dictionary database on first run, shows the startup banners (or goes
 * straight home), caches the open cities; the delta sync and, after a login, the liked-task download.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashInstallsDatabaseAndOpensHome() throws Exception {
		// No DbInitializer call here, so MainActivity has to do the first-run install itself.
		TestSupport.startServer();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(activity.findViewById(R.id.start_pager) instanceof ViewPager);

		// The install runs on its own thread and ends by starting the delta sync service.
		ShadowApplication app = shadowOf(JobApp.getInstance());
		// Polls for at most 100 × 50 ms = 5 s; peek leaves the intent queued, so the get below
		// reads the same one.
		for (int i = 0; i < 100 && app.peekNextStartedService() == null; i++) {
			Thread.sleep(50);
		}
		assertEquals(AddChangeService.class.getName(), app.getNextStartedService().getComponent().getClassName());
		// The flag and the row with id 36 can only be read after the install has finished.
		assertTrue(JobApp.getInstance().isFirstInDb());
		Region shanghai = JobApp.getInstance().getDbManager().findFirst(Selector.from(Region.class).where("id", "=", 36));
		assertEquals("上海", shanghai.name);

		// Idling each round lets queued main-thread work run, which may be where home is opened;
		// sleeping alone would not run it.
		for (int i = 0; i < 100 && app.peekNextStartedActivity() == null; i++) {
			Thread.sleep(50);
			TestSupport.idle();
		}
		// Failing here gives a clear message instead of a NullPointerException from getComponent
		// on the next line.
		assertNotNull(app.peekNextStartedActivity());
		assertEquals(HomeActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void deltaSyncStoresNewerRegionAndSyncTime() throws Exception {
		JobServer server = TestSupport.startServer();
		JobApp app = JobApp.getInstance();
		new DbInitializer(app).init();
		// A 2020 sync time makes the 2021 upat of the row added below newer than the last sync, so
		// the row is fetched.
		app.getPrefs().setTimeAdd("2020-01-01 00:00:00", "Region");
		server.regions.add(new JSONObject().fluentPut("id", 201).fluentPut("parentId", 37).fluentPut("level", 3)
				.fluentPut("name", "鼓楼区").fluentPut("upat", "2021-01-01 00:00:00"));
		// create() only runs onCreate; no start intent is delivered, so the sync must begin there.
		Robolectric.buildService(AddChangeService.class).create();
		// The sync time is stored before the rows are saved: wait for the row.
		TestSupport.waitFor(() -> region(app, 201) != null);
		assertEquals("鼓楼区", region(app, 201).name);
		// Any stored time other than the old 2020 value shows the sync time moved forward.
		assertFalse(app.getPrefs().getTimeAdd("Region").startsWith("2020"));
	}

	@Test
	public void startupBannersOfType13ArePagedSavedAndLeadHome() throws Exception {
		JobServer server = TestSupport.startServer();
		new DbInitializer(JobApp.getInstance()).init();
		// Ids 1 and 3 have taskType 13 and id 2 does not, so two pages are expected and the stored
		// pref joins their heads in server order: "a.jpg;b.jpg".
		server.banners.add(new JSONObject().fluentPut("id", 1).fluentPut("taskType", 13).fluentPut("head", "a.jpg"));
		server.banners.add(new JSONObject().fluentPut("id", 2).fluentPut("taskType", 1).fluentPut("head", "x.jpg"));
		server.banners.add(new JSONObject().fluentPut("id", 3).fluentPut("taskType", 13).fluentPut("head", "b.jpg"));
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ViewPager pager = activity.findViewById(R.id.start_pager);
		TestSupport.waitFor(() -> pager.getAdapter() != null);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals("a.jpg;b.jpg", JobApp.getInstance().getPrefs().getStartPage());
		// The 3-s timer turns to the last page, then opens home.
		TestSupport.waitFor(activity::isFinishing);
		// With two pages, index 1 is the last one.
		assertEquals(1, pager.getCurrentItem());
		assertEquals(HomeActivity.class.getName(), TestSupport.next(activity));
	}

	@Test
	public void homeBannersAloneLeadStraightHome() throws Exception {
		JobServer server = TestSupport.startServer();
		new DbInitializer(JobApp.getInstance()).init();
		// Only a type-5 banner, so no startup pages are built and the splash goes home on its own.
		server.banners.add(new JSONObject().fluentPut("id", 1).fluentPut("taskType", 5).fluentPut("head", "a.jpg"));
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		TestSupport.waitFor(activity::isFinishing);
		assertEquals(HomeActivity.class.getName(), TestSupport.next(activity));
	}

	@Test
	public void openCitiesAreCachedInIntList() throws Exception {
		TestSupport.startServer();
		new DbInitializer(JobApp.getInstance()).init();
		Robolectric.buildActivity(MainActivity.class).setup();
		// Waiting on the size first keeps the set comparison from passing on a list that still has
		// duplicates or is growing; the sets ignore order.
		TestSupport.waitFor(() -> JobApp.getInstance().intList.size() == 2);
		assertEquals(new HashSet<>(Arrays.asList(35, 36)), new HashSet<>(JobApp.getInstance().intList));
	}

	@Test
	public void loginDownloadsLikedTasksOnce() throws Exception {
		JobServer server = TestSupport.startServer();
		JobApp app = JobApp.getInstance();
		new DbInitializer(app).init();
		// Each of the 12 likes points to a freshly added job of this user.
		JSONObject user = server.addUser("13800000001", "secret");
		for (int i = 0; i < 12; i++) {
			server.likes.add(new JSONObject().fluentPut("id", 500 + i).fluentPut("userId", user.get("id"))
					.fluentPut("taskId", server.addJob(1, "job" + i).get("id")));
		}
		PerLoginActivity login = Robolectric.buildActivity(PerLoginActivity.class).setup().get();
		((TextView) login.findViewById(R.id.ed_num)).setText("13800000001");
		((TextView) login.findViewById(R.id.ed_pass)).setText("secret");
		login.findViewById(R.id.bt_login).performClick();
		ShadowApplication shadowApp = shadowOf(app);
		// Clearing after the click drops services queued earlier, so the next one seen comes from
		// the login; one started before this line would be dropped as well.
		shadowApp.clearStartedServices();
		TestSupport.waitFor(() -> shadowApp.peekNextStartedService() != null);
		assertEquals(CreatDataService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());
		// Robolectric does not run a started service on its own, so the service is built and
		// created here.
		ServiceController<CreatDataService> first = Robolectric.buildService(CreatDataService.class).create();
		TestSupport.waitFor(() -> shadowOf(first.get()).isStoppedBySelf());
		assertEquals(12, app.getDbManager().findAll(JobZan.class).size());

		// With rows already stored, a second run stops at once and fetches nothing new.
		server.likes.add(new JSONObject().fluentPut("id", 600).fluentPut("userId", user.get("id")).fluentPut("taskId", 1));
		ServiceController<CreatDataService> second = Robolectric.buildService(CreatDataService.class).create();
		TestSupport.waitFor(() -> shadowOf(second.get()).isStoppedBySelf());
		assertEquals(12, app.getDbManager().findAll(JobZan.class).size());
	}

	/**
	 * Returns null instead of throwing while the table may not exist yet, so waitFor can keep
	 * polling.
	 */
	private static Region region(JobApp app, int id) {
		try {
			return app.getDbManager().findFirst(Selector.from(Region.class).where("id", "=", id));
		} catch (Exception e) {
			return null;
		}
	}
}
