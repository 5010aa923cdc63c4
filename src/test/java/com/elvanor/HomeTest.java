/*
 * Robolectric tests of the home screen and the screens it leads to, run against a JobServer that
 * is started and seeded for each test. Tests add jobs, banners or searches to the server, then
 * open HomeActivity, or the next screen taken from the application's record of started activities.
 * They click, drag or broadcast, then check toasts, texts, list counts and the next started
 * activity. The helpers below drive lists, popups and the pull-to-refresh widget without a real
 * screen: clickRow lays a list out before tapping a row, and drag sends a finger's down, move and
 * up events to the pull widget.
 */
package com.elvanor;

import static com.elvanor.TestSupport.idle;
import static com.elvanor.TestSupport.poll;
import static com.elvanor.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.elvanor.activity.CityActivity;
import com.elvanor.activity.FaBuZhaoShiActivity;
import com.elvanor.activity.HomeActivity;
import com.elvanor.activity.JobDetailCompanyActivity;
import com.elvanor.activity.JobSearchActivity;
import com.elvanor.activity.MyResumeActivity;
import com.elvanor.activity.PerLoginActivity;
import com.elvanor.activity.WebActivity;
import com.elvanor.activity.ZhaoShiListActivity;
import com.elvanor.adapter.CityAdapter;
import com.elvanor.app.JobApp;
import com.elvanor.entity.PerUser;
import com.elvanor.server.JobServer;
import com.elvanor.storage.DbInitializer;
import com.elvanor.widget.MyPullToRefreshRelativeLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Jobs 7-18: the home shell, its feed, search, category lists, the city choice and the "+" menu.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	/**
	 * A fresh server for each test.
	 */
	JobServer server;

	@Before
	public void setUp() {
		server = TestSupport.startServer();
		new DbInitializer(JobApp.getInstance()).init();
	}

	/** A job as the server lists it, with its dates. */
	JSONObject job(int taskType, String name) {
		// Type 1 jobs get work type 1 and all others 11; every job uses the same ISO date-times.
		return server.addJob(taskType, name).fluentPut("workTypeId", taskType == 1 ? 1 : 11)
				.fluentPut("dateFrom", "2016-03-05T08:00:00").fluentPut("dateTo", "2016-03-09T18:00:00");
	}

	/**
	 * Polls done with 250 as poll's argument, then idles the main looper so that work posted
	 * meanwhile runs before the next step.
	 */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		poll(done, 250);
		idle();
	}

	static String nextActivity() {
		Intent intent = shadowOf(JobApp.getInstance()).getNextStartedActivity();
		// An intent without a component, such as the launcher's ACTION_MAIN, is reported by its
		// action.
		return intent == null ? null : intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
	}

	/** Opens home and waits for the first feed load (rows beyond the list header). */
	static HomeActivity openHome(int rows) throws InterruptedException {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		ListView list = home.findViewById(R.id.home_lv);
		// Counts include the header, so openHome(1) waits for at least two entries, that is, one
		// job row.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > rows);
		return home;
	}

	@Test
	public void homeShellGuardsTabsForGuestsAndBackGoesToLauncher() throws Exception {
		HomeActivity home = openHome(0);
		// The city label starts as 上海.
		assertEquals("上海", ((TextView) home.findViewById(R.id.tv_local)).getText().toString());
		home.findViewById(R.id.home_rb_community).performClick();
		assertEquals("亲，登录后才能查看消息", toast());
		assertEquals(PerLoginActivity.class.getName(), nextActivity());
		// The refused tab leaves the first tab checked.
		assertTrue(((android.widget.RadioButton) home.findViewById(R.id.home_rb_first)).isChecked());
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Back from home starts the launcher's MAIN intent.
		assertEquals(Intent.ACTION_MAIN, nextActivity());
	}

	@Test
	public void feedShowsJobsAndBannersAndOpensTheirTargets() throws Exception {
		job(1, "传单派发员");
		server.banners.add(JSONObject.parseObject("{id:1,taskType:5,head:'',targetId:0,url:'http:&slash&slashapp.jobboard.example&slasha'}"));
		// Only one of the two banners reaches the pager, as the count below shows.
		server.banners.add(JSONObject.parseObject("{id:2,taskType:13,head:'',targetId:0}"));
		HomeActivity home = openHome(1);
		ListView list = home.findViewById(R.id.home_lv);
		// The header plus the one job.
		assertEquals(2, list.getAdapter().getCount());
		clickRow(list, 1);
		assertEquals(JobDetailCompanyActivity.class.getName(), nextActivity());
		ViewPager banners = home.findViewById(R.id.home_header_vp);
		assertEquals(1, banners.getAdapter().getCount());
		banners.getChildAt(0).performClick();
		Intent web = shadowOf(JobApp.getInstance()).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
		// The banner's url reaches WebActivity unchanged.
		assertEquals("http:&slash&slashapp.jobboard.example&slasha", web.getStringExtra("url"));
	}

	@Test
	public void typeOneBannerOpensItsJobDetail() throws Exception {
		JSONObject job = DetailTest.companyJob(server, "超市促销");
		// A type 1 banner points at the job through targetId, and clicking it opens that job's
		// company detail.
		server.banners.add(new JSONObject().fluentPut("id", 1).fluentPut("taskType", 1).fluentPut("head", "")
				.fluentPut("targetId", job.get("id")));
		ViewPager banners = openHome(1).findViewById(R.id.home_header_vp);
		banners.getChildAt(0).performClick();
		DetailTest.detailShows(shadowOf(JobApp.getInstance()).getNextStartedActivity(), "超市促销", "星途科技");
	}

	@Test
	public void pullDownRefreshesAndPullUpReportsTheEnd() throws Exception {
		job(1, "传单派发员");
		HomeActivity home = openHome(1);
		// Added after the first load, so only a refresh can show it.
		job(2, "软件实习生");
		MyPullToRefreshRelativeLayout pull = home.findViewById(R.id.re_pull);
		ListView list = home.findViewById(R.id.home_lv);
		// A positive dy pulls down from the top of the list.
		drag(pull, 100);
		// The header plus both jobs.
		waitFor(() -> list.getAdapter().getCount() == 3);
		assertEquals(3, list.getAdapter().getCount());
		// a swipe up that settles at the end of the list, then the pull up
		drag(pull, -150);
		// A second of main-looper time lets the swipe settle at the end, so the widget counts the
		// end as reached before the pull up.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		drag(pull, -100);
		// With no further jobs, the pull up ends with this toast.
		waitFor(() -> "已是最后一条".equals(toast()));
		assertEquals("已是最后一条", toast());
	}

	@Test
	public void pullUpLoadsTheNextPageWithoutSkippingAJob() throws Exception {
		// openHome(10) waits for more than ten entries; the final twelve are the header plus all
		// eleven jobs, so the page boundary drops none.
		for (int i = 0; i < 11; i++) {
			job(1, "传单派发员" + i);
		}
		HomeActivity home = openHome(10);
		MyPullToRefreshRelativeLayout pull = home.findViewById(R.id.re_pull);
		ListView list = home.findViewById(R.id.home_lv);
		// swipes up that settle at the end of the list, then the pull up
		drag(pull, -2000);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		drag(pull, -100);
		waitFor(() -> list.getAdapter().getCount() == 12);
		assertEquals(12, list.getAdapter().getCount());
	}

	@Test
	public void categoryTilesOpenTheListsAndThePublishForm() throws Exception {
		HomeActivity home = openHome(0);
		home.findViewById(R.id.ll_shixi).performClick();
		Intent list = shadowOf(JobApp.getInstance()).getNextStartedActivity();
		assertEquals(ZhaoShiListActivity.class.getName(), list.getComponent().getClassName());
		// The 实习 tile passes num 2.
		assertEquals(2, list.getIntExtra("num", 0));
		home.findViewById(R.id.ll_shequ).performClick();
		assertEquals(FaBuZhaoShiActivity.class.getName(), nextActivity());
	}

	@Test
	public void categoryListFiltersByAreaAndShowsTheEmptyView() throws Exception {
		job(1, "黄浦传单");
		// One job moves to district 102, so the area filter below keeps only that job.
		job(1, "徐汇促销").put("distId", 102);
		openHome(0).findViewById(R.id.ll_jianzhi).performClick();
		ZhaoShiListActivity screen = Robolectric.buildActivity(ZhaoShiListActivity.class,
				shadowOf(JobApp.getInstance()).getNextStartedActivity()).setup().get();
		ListView list = ((PullToRefreshListView) screen.findViewById(R.id.pull_lv)).getRefreshableView();
		// The header plus the two jobs.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
		assertEquals(3, list.getAdapter().getCount());
		screen.findViewById(R.id.rb_addr).performClick();
		ListView areas = shadowOf(JobApp.getInstance()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.lv_tiaojian);
		// Area row 2 is 徐汇区, which leaves the header plus one job.
		clickRow(areas, 2);
		waitFor(() -> list.getAdapter().getCount() == 2);
		assertEquals("徐汇区", ((TextView) screen.findViewById(R.id.rb_addr)).getText().toString());
		assertEquals(2, list.getAdapter().getCount());
		clickRow(list, 1);
		assertEquals(JobDetailCompanyActivity.class.getName(), nextActivity());
		// The 实习 tab has no jobs here, so the empty view shows.
		screen.findViewById(R.id.rb_shixi).performClick();
		View empty = screen.findViewById(R.id.tv_no);
		waitFor(() -> empty.getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, empty.getVisibility());
	}

	@Test
	public void searchShowsHotKeywordsAndFindsJobsByKeyword() throws Exception {
		job(1, "传单派发员");
		// A hot keyword from the server fills the grid.
		server.searches.add(JSONObject.parseObject("{id:1,userId:0,taskType:1,text:'家教'}"));
		JobSearchActivity search = Robolectric.buildActivity(JobSearchActivity.class).setup().get();
		GridView hot = search.findViewById(R.id.gv_hot);
		waitFor(() -> hot.getAdapter().getCount() == 1);
		assertEquals("家教", ((TextView) hot.getAdapter().getView(0, null, hot).findViewById(R.id.tv_hh)).getText().toString());
		((EditText) search.findViewById(R.id.ed_search)).setText("传单");
		search.findViewById(R.id.ib_search).performClick();
		TextView history = search.findViewById(R.id.tv_history);
		waitFor(() -> "搜索结果".equals(history.getText().toString()));
		ListView results = ((PullToRefreshListView) search.findViewById(R.id.lv_searshed)).getRefreshableView();
		assertEquals(2, results.getAdapter().getCount());
		// The search itself is stored on the server's searches list.
		assertTrue(server.searches.stream().anyMatch(s -> "传单".equals(s.getString("text"))));
		clickRow(results, 1);
		assertEquals(JobDetailCompanyActivity.class.getName(), nextActivity());
	}

	@Test
	public void choosingACityRetitlesHome() throws Exception {
		HomeActivity home = openHome(0);
		home.findViewById(R.id.tv_local).performClick();
		// City picking is started for a result, and its intent is reused to build CityActivity.
		Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
		CityActivity city = Robolectric.buildActivity(CityActivity.class, intent).setup().get();
		city.findViewById(R.id.tv_now_city2).performClick();
		PopupWindow popup = shadowOf(JobApp.getInstance()).getLatestPopupWindow();
		ListView cities = popup.getContentView().findViewById(R.id.lv_content);
		CityAdapter adapter = (CityAdapter) cities.getAdapter();
		waitFor(() -> adapter.getCount() == 2);
		// Finds 北京 by its id, 35, whichever order the two cities load in.
		int beijing = adapter.items.get(0).id == 35 ? 0 : 1;
		cities.performItemClick(null, beijing, beijing);
		popup.getContentView().findViewById(R.id.ib_sure).performClick();
		assertEquals(35, JobApp.getInstance().getPerUser().nowCityId);
		assertEquals("北京", ((TextView) city.findViewById(R.id.tv_now_city2)).getText().toString());
		// The result comes back as cancelled and home still shows the new city, so retitling does
		// not depend on RESULT_OK.
		shadowOf(home).receiveResult(intent, Activity.RESULT_CANCELED, null);
		assertEquals("北京", ((TextView) home.findViewById(R.id.tv_local)).getText().toString());
	}

	@Test
	public void locatedCityIsOfferedAndSwitchedTo() throws Exception {
		HomeActivity home = openHome(0);
		PerUser located = new PerUser();
		located.cityId = 35;
		located.provinceId = 1;
		// The located city goes out as a broadcast that home listens for, with the user as the
		// peruser extra.
		home.sendBroadcast(new Intent("com.elvanor.fragment.HomeFragment_city_change").putExtra("peruser", located));
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("亲，您当前所在的城市是北京，是否切换？", shadowOf(dialog).getMessage().toString());
		// Accepting switches nowCityId and the label.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(35, JobApp.getInstance().getPerUser().nowCityId);
		assertEquals("北京", ((TextView) home.findViewById(R.id.tv_local)).getText().toString());
	}

	@Test
	public void plusMenuAsksGuestsToLogInAndOpensTheResumeWhenLoggedIn() throws Exception {
		HomeActivity home = openHome(0);
		home.findViewById(R.id.re_header_right2).performClick();
		ListView menu = shadowOf(JobApp.getInstance()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.lv_refresh_pop);
		// Two menu entries: 0 opens the resume and 1 publishes a 找事.
		assertEquals(2, menu.getAdapter().getCount());
		menu.performItemClick(null, 1, 1);
		assertEquals("亲，登录后才能发布找事", toast());
		assertEquals(PerLoginActivity.class.getName(), nextActivity());
		// After logging in, the same menu, still open, leads to the resume.
		TestSupport.loginAs("13800000001", "secret");
		menu.performItemClick(null, 0, 0);
		assertEquals(MyResumeActivity.class.getName(), nextActivity());
	}

	/** Lays the list out when needed and taps the row at position, as a finger would. */
	static void clickRow(ListView list, int position) {
		// A list that was never laid out has no row views, so it is measured and laid out at
		// 480×2000 first.
		if (list.getChildCount() == 0) {
			list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
			list.layout(0, 0, 480, 2000);
		}
		// The child index is the position minus the first visible position; for example, row 3
		// with first visible 1 is child 2.
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
	}

	/** A vertical drag of dy pixels from the middle of view, a pull-to-refresh widget (positive pulls down). */
	static void drag(View view, float dy) {
		// All events share the same down time t, with event times 50 ms apart.
		long t = SystemClock.uptimeMillis();
		// Starts at mid-height, at x 100.
		float y = view.getHeight() / 2f;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
		// Moves half of dy, then all of it, and lifts at the end point.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, y + dy / 2, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, y + dy, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, y + dy, 0));
	}
}
