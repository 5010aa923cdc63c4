/*
 * Drives the app's list screens under Robolectric against an in-process JobServer. Each test seeds
 * rows into the server's public collections (jobs, subscriptions, corps, follows, favorites,
 * enrolls, users) and opens an activity through TestSupport. It then polls with waitFor until the
 * background load fills an adapter or shows a toast, and checks row texts and the next started
 * intent. The @Before hook starts a new server, initialises the local database and logs in one
 * user kept in me, whose id every seeded row of that user copies. Pull-to-refresh lists carry a
 * header at position 0, so their first data row is position 1 and a count of 2 means one item.
 */
package com.elvanor;

import static com.elvanor.TestSupport.intent;
import static com.elvanor.TestSupport.next;
import static com.elvanor.TestSupport.open;
import static com.elvanor.TestSupport.toast;
import static com.elvanor.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elvanor.activity.BaoMingListActivity;
import com.elvanor.activity.CompanyDetailActivity;
import com.elvanor.activity.HoActivity;
import com.elvanor.activity.JobDetailCompanyActivity;
import com.elvanor.activity.MyAttentionActivity;
import com.elvanor.activity.MyJobListActivity;
import com.elvanor.activity.MyShiJianZhouListActivity;
import com.elvanor.activity.MyShouCangListActivity;
import com.elvanor.activity.MySubscibeActivity;
import com.elvanor.activity.MyYearParTimeLineActivity;
import com.elvanor.activity.MyZhaoShiListActivity;
import com.elvanor.activity.PositionDesiredActivity;
import com.elvanor.activity.RegionActivity;
import com.elvanor.activity.ReleaseJobDetailActivity;
import com.elvanor.activity.SettlementModesActivity;
import com.elvanor.activity.ZhaoShiDetailActivity;
import com.elvanor.app.JobApp;
import com.elvanor.entity.Job;
import com.elvanor.entity.Region;
import com.elvanor.entity.Subscription;
import com.elvanor.server.JobServer;
import com.elvanor.storage.DbInitializer;
import com.elvanor.widget.HorizontalListView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs 60-64 and 72-77: subscriptions, follows, favourites, my jobs and enrolment lists.
 */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {
	/**
	 * Server whose collections the tests fill before opening a screen and read back after the app
	 * writes, so asserts see stored values without another request.
	 */
	JobServer server;
	/**
	 * Logged-in user from loginAs; its id ties seeded subscriptions, follows, favourites,
	 * enrolments and own tasks to this user.
	 */
	JSONObject me;

	/**
	 * Runs before every test, so each one starts with a new server, a freshly initialised local
	 * database and the same signed-in user.
	 */
	@Before
	public void seed() {
		server = TestSupport.startServer();
		// The region data the tests rely on comes from here: city 36 with district 101 renders as
		// 上海 黄浦区, and province row 1 lists four districts.
		new DbInitializer(JobApp.getInstance()).init();
		// Must follow startServer, since the returned user JSON and its id come from the server's
		// users.
		me = TestSupport.loginAs("13800000001", "secret");
	}

	/**
	 * Adds one subscription for me and returns the live row, so a test can see edits the app saves
	 * into it later. It asks for city 36, district 101, part-time work type 1, weekends only and
	 * an empty practice list.
	 */
	JSONObject subscribe() {
		JSONObject row = new JSONObject().fluentPut("id", 700).fluentPut("userId", me.get("id")).fluentPut("cityIds", "36")
				.fluentPut("distIds", "101").fluentPut("partWorkTypeIds", "1").fluentPut("practiseWorkTypeIds", "")
				.fluentPut("isWeekend", 1).fluentPut("payFor", "日结");
		server.subscriptions.add(row);
		return row;
	}

	/** A task published by me in 2016. */
	JSONObject mine(int taskType, String name) {
		// fluentPut returns the same JSONObject, so the caller gets the server's stored row and
		// later puts on it change what the app loads.
		return server.addJob(taskType, name).fluentPut("userId", me.get("id")).fluentPut("newat", 1457000000000L);
	}

	static String text(View row, int id) {
		// The cast fails if the id is not a TextView in the row layout; getText is read at call
		// time.
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** The list inside a pull-to-refresh view; its row 0 is the pull header. */
	static ListView pullList(Activity a) {
		return ((PullToRefreshListView) a.findViewById(R.id.pull_lv)).getRefreshableView();
	}

	static View row(ListView list, int position) {
		// Builds a new row view with no recycled view, so its texts reflect the adapter's data
		// now, and clicks on it reach listeners that getView binds.
		return list.getAdapter().getView(position, null, list);
	}

	@Test
	public void subscribedJobsAreListed() throws Exception {
		subscribe();
		// Matches the subscription (work type 1, district 101) and spans two dates and two
		// space-separated tags that the row formats below.
		server.addJob(1, "超市促销").fluentPut("workTypeId", 1).fluentPut("dateFrom", "2016-03-05T08:00:00")
				.fluentPut("dateTo", "2016-04-10T08:00:00").fluentPut("tag", "日结 包餐").put("distId", 101);
		// Work type 3 is not in the subscription, so this job must be filtered out, leaving a
		// count of 1.
		server.addJob(1, "餐厅服务").fluentPut("workTypeId", 3).put("distId", 101);
		MySubscibeActivity activity = open(MySubscibeActivity.class, intent(MySubscibeActivity.class));
		ListView list = (ListView) activity.findViewById(R.id.subscibe_listView);
		// The null check covers the time before an adapter is set; the count check waits for
		// exactly one match.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		View row = row(list, 0);
		// The row name is the work type's name for id 1, not the job title 超市促销.
		assertEquals("传单派发", text(row, R.id.tv_name));
		// dateFrom and dateTo are shown as month.day each, joined by a dash.
		assertEquals("03.05-04.10", text(row, R.id.tv_home_time));
		assertEquals("黄浦区", text(row, R.id.tv_home_local));
		// The second tag label holds the second word of the space-separated tag string.
		assertEquals("包餐", text(row, R.id.tv_lable_true2));

		// The header's third right button opens the subscription editor, seen as the next started
		// activity's class name.
		activity.findViewById(R.id.re_header_right3).performClick();
		assertEquals(PositionDesiredActivity.class.getName(), next(activity));
	}

	@Test
	public void subscriptionSettingsAreShown() throws Exception {
		subscribe();
		PositionDesiredActivity activity = open(PositionDesiredActivity.class, intent(PositionDesiredActivity.class));
		TextView region = (TextView) activity.findViewById(R.id.tv_region1);
		// Waits on the region text, which is empty until the saved subscription has loaded.
		waitFor(() -> region.getText().length() > 0);
		assertEquals("上海 黄浦区", region.getText().toString());
		assertEquals("传单派发", ((TextView) activity.findViewById(R.id.tv_berufsgruppe1)).getText().toString());
		// isWeekend 1 yields the weekend label with a leading space, and the space is part of the
		// expected text.
		assertEquals(" 周末", ((TextView) activity.findViewById(R.id.tv_spare_time1)).getText().toString());
		assertEquals("日结", ((TextView) activity.findViewById(R.id.tv_settlement_modes1)).getText().toString());
	}

	@Test
	public void editedSubscriptionIsSaved() throws Exception {
		JSONObject saved = subscribe();
		PositionDesiredActivity activity = open(PositionDesiredActivity.class, intent(PositionDesiredActivity.class));
		waitFor(() -> ((TextView) activity.findViewById(R.id.tv_region1)).getText().length() > 0);

		// Opens SettlementModesActivity for a result; Robolectric records the intent without
		// launching it, so the test builds that screen from the captured intent.
		activity.findViewById(R.id.re_settlement_modes).performClick();
		Intent asked = shadowOf(activity).getNextStartedActivity();
		SettlementModesActivity modes = open(SettlementModesActivity.class, asked);
		ListView list = (ListView) modes.findViewById(R.id.settlment_listview);
		// Picking position 1 must yield 月结 once the result comes back.
		list.performItemClick(row(list, 1), 1, 1);
		modes.findViewById(R.id.ll_header_right).performClick();
		assertTrue(modes.isFinishing());
		// Delivers the picker's result code and intent back to the editor by hand, as the platform
		// would on return.
		shadowOf(activity).receiveResult(asked, shadowOf(modes).getResultCode(), shadowOf(modes).getResultIntent());
		assertEquals("月结", ((TextView) activity.findViewById(R.id.tv_settlement_modes1)).getText().toString());

		// Saving writes into the same row subscribe() returned, so the asserts read stored values;
		// distIds still 101 shows unchanged fields are kept.
		activity.findViewById(R.id.ll_header_right).performClick();
		waitFor(activity::isFinishing);
		assertEquals("月结", saved.getString("payFor"));
		assertEquals("101", saved.getString("distIds"));
	}

	@Test
	public void regionPickerNeedsACityAndTakesAtMostThree() throws Exception {
		// An empty Subscription means no city is chosen, so confirming right away only shows the
		// need-a-city toast.
		Intent intent = intent(RegionActivity.class).putExtra("Subscription", new Subscription());
		RegionActivity activity = open(RegionActivity.class, intent);
		activity.findViewById(R.id.ll_header_right).performClick();
		assertEquals("亲，至少选择一个城市", toast());

		ListView provinces = (ListView) activity.findViewById(R.id.region_listview);
		// Province row 1 leads to four districts of city 36; tapping all four shows the
		// at-most-three toast and the fourth is not kept.
		provinces.performItemClick(row(provinces, 1), 1, 1);
		ListView districts = (ListView) activity.findViewById(R.id.region_framelayout);
		assertEquals(4, districts.getAdapter().getCount());
		for (int i = 0; i < 4; i++) {
			districts.performItemClick(row(districts, i), i, i);
		}
		assertEquals("亲,最多只能选3个", toast());
		activity.findViewById(R.id.ll_header_right).performClick();
		// Result code 200 carries the edited Subscription back; cityIds, distIds and the
		// space-joined addr reflect the three districts kept.
		Subscription result = (Subscription) shadowOf(activity).getResultIntent().getSerializableExtra("Subscription");
		assertEquals(200, shadowOf(activity).getResultCode());
		assertEquals("36", result.cityIds);
		assertEquals("101,102,103", result.distIds);
		assertEquals("上海 黄浦区 徐汇区 浦东新区", result.addr);

		// A second city (id 38) under province 3 lets province row 2 offer two cities, 37 and 38.
		Region suzhou = new Region();
		suzhou.id = 38;
		suzhou.parentId = 3;
		suzhou.name = "苏州";
		suzhou.level = 2;
		JobApp.getInstance().getDbManager().save(suzhou);
		// Reopens with the previous result, so the picker starts from city 36 and districts
		// 101,102,103.
		activity = open(RegionActivity.class, intent(RegionActivity.class).putExtra("Subscription", result));
		provinces = (ListView) activity.findViewById(R.id.region_listview);
		provinces.performItemClick(row(provinces, 2), 2, 2);
		districts = (ListView) activity.findViewById(R.id.region_framelayout);
		districts.performItemClick(row(districts, 0), 0, 0);
		districts.performItemClick(row(districts, 1), 1, 1);
		activity.findViewById(R.id.ll_header_right).performClick();
		result = (Subscription) shadowOf(activity).getResultIntent().getSerializableExtra("Subscription");
		// Choosing two cities of another province replaces the earlier choice: both city ids are
		// kept and distIds becomes an empty string.
		assertEquals("37,38", result.cityIds);
		assertEquals("", result.distIds);
	}

	@Test
	public void followedCompaniesAreListed() throws Exception {
		server.corps.add(new JSONObject().fluentPut("id", 900).fluentPut("name", "星途科技").fluentPut("addr", "南京路1号"));
		// The follow row links me to corp 900; the list shows that corp's name.
		server.follows.add(new JSONObject().fluentPut("id", 800).fluentPut("userId", me.get("id")).fluentPut("corpId", 900));
		MyAttentionActivity activity = open(MyAttentionActivity.class, intent(MyAttentionActivity.class));
		ListView list = (ListView) activity.findViewById(R.id.attention_listview);
		waitFor(() -> list.getAdapter().getCount() == 1);
		View row = row(list, 0);
		assertEquals("星途科技", text(row, R.id.tv_company_name));

		// A row click starts CompanyDetailActivity with the corp id as an int extra named corpId.
		list.performItemClick(row, 0, 0);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(CompanyDetailActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(900, started.getIntExtra("corpId", 0));
	}

	@Test
	public void favoritesAreListedOrMissed() throws Exception {
		// With no favourites the empty toast appears and the pull list view is set to GONE.
		MyShouCangListActivity empty = open(MyShouCangListActivity.class, intent(MyShouCangListActivity.class));
		waitFor(() -> "亲，您还没有职位收藏".equals(toast()));
		assertEquals(View.GONE, empty.findViewById(R.id.pull_lv).getVisibility());

		JSONObject task = server.addJob(3, "帮忙搬家");
		// The favourite carries its own title and task type beside targetId, the id of the job it
		// points at.
		server.favorites.add(new JSONObject().fluentPut("id", 810).fluentPut("userId", me.get("id"))
				.fluentPut("targetId", task.get("id")).fluentPut("taskType", 3).fluentPut("title", "帮忙搬家"));
		MyShouCangListActivity activity = open(MyShouCangListActivity.class, intent(MyShouCangListActivity.class));
		ListView list = pullList(activity);
		// Count 2 is the pull header plus the one favourite.
		waitFor(() -> list.getAdapter().getCount() == 2);
		assertEquals("帮忙搬家", text(row(list, 1), R.id.tv_title));
		list.performItemClick(row(list, 1), 1, 1);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(ReleaseJobDetailActivity.class.getName(), started.getComponent().getClassName());
		// The started detail gets the whole Job under the job extra, whose id matches the
		// favourite's target.
		assertEquals(task.getIntValue("id"), ((Job) started.getSerializableExtra("job")).id);
	}

	@Test
	public void yearlySummaryCountsMyTasks() throws Exception {
		// One type-1 task and one each of types 3 and 4 give 兼职1次 and 找事2次, so types 3 and 4 both
		// count under the second label.
		mine(1, "超市促销");
		mine(3, "帮忙搬家");
		mine(4, "代买早餐");
		MyYearParTimeLineActivity activity = open(MyYearParTimeLineActivity.class, intent(MyYearParTimeLineActivity.class));
		TextView part = (TextView) activity.findViewById(R.id.year_left_jianzhi);
		waitFor(() -> "兼职1次".equals(part.getText().toString()));
		assertEquals("找事2次", ((TextView) activity.findViewById(R.id.year_left_zhaoshi)).getText().toString());

		// The left centre block opens the timeline with the tasks' year passed as an int extra.
		activity.findViewById(R.id.ll_center_left).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(MyShiJianZhouListActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(2016, started.getIntExtra("year", 0));
	}

	@Test
	public void timelineOfAYearOpensMyTasksOfAType() throws Exception {
		Intent intent = intent(MyShiJianZhouListActivity.class).putExtra("year", 2015);
		MyShiJianZhouListActivity empty = open(MyShiJianZhouListActivity.class, intent);
		// No task of mine falls in 2015, so the timeline shows its empty toast.
		waitFor(() -> "亲,您还没有实兼记录哦".equals(toast()));

		mine(3, "帮忙搬家");
		MyShiJianZhouListActivity activity = open(MyShiJianZhouListActivity.class, intent.putExtra("year", 2016));
		ListView list = pullList(activity);
		waitFor(() -> list.getAdapter().getCount() == 2);
		View row = row(list, 1);
		assertEquals("帮忙搬家", text(row, R.id.tv_name_right));
		// The type label in a row opens my list of that task type; the intent is read from the
		// application's shadow, so it is started from the app context rather than the activity.
		row.findViewById(R.id.tv_type).performClick();
		Intent started = shadowOf(JobApp.getInstance()).getNextStartedActivity();
		assertEquals(MyZhaoShiListActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(3, started.getIntExtra("taskType", 0));
	}

	/** Taps the one 找事 in my list and waits until its detail shows its owner's 终止 and 结束. */
	static ZhaoShiDetailActivity openOnlyZhaoShi(MyZhaoShiListActivity activity) throws InterruptedException {
		ListView list = pullList(activity);
		waitFor(() -> list.getAdapter().getCount() == 2);
		// Position 1 is the only task row under the pull header.
		list.performItemClick(row(list, 1), 1, 1);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(ZhaoShiDetailActivity.class.getName(), started.getComponent().getClassName());
		ZhaoShiDetailActivity detail = open(ZhaoShiDetailActivity.class, started);
		// Returns only after ll_zhongjie is visible, so the detail has loaded before the test taps
		// its buttons.
		DetailTest.shown(detail, R.id.ll_zhongjie);
		return detail;
	}

	/** Jobs 74, 33 and 71: my 找事 opens its detail, where its owner stops it. */
	@Test
	public void myZhaoShiOpensItsDetailWhereTheOwnerStopsIt() throws Exception {
		// dateFrom and dateTo are epoch milliseconds as strings, unlike the ISO strings elsewhere,
		// and descr is a list of title/value pairs for the detail.
		JSONObject task = mine(3, "帮忙搬家").fluentPut("workTypeId", 23).fluentPut("dateFrom", "1435708800000")
				.fluentPut("dateTo", "1435795200000").fluentPut("descr", JSON.parseArray("[{\"title\":\"找事详情\",\"value\":\"周六搬家\"}]"));
		// A type-1 task is added so the list filtered by taskType 3 must leave it out, keeping the
		// count at two.
		mine(1, "超市促销");
		MyZhaoShiListActivity activity = open(MyZhaoShiListActivity.class, intent(MyZhaoShiListActivity.class).putExtra("taskType", 3));
		ZhaoShiDetailActivity detail = openOnlyZhaoShi(activity);
		assertEquals("帮忙搬家", text(row(pullList(activity), 1), R.id.tv_name1));
		detail.findViewById(R.id.rb_zhongzhi).performClick();
		// Stopping asks for confirmation in an AlertDialog; the positive button sends the stop,
		// after which the server row's status becomes 0.
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("您将终止本次找事，所有报名都将失效！", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> task.getIntValue("status") == 0);
	}

	@Test
	public void myPartTimeJobsOpenTheCompanyDetail() throws Exception {
		JSONObject task = server.addJob(1, "超市促销");
		// An enrolment with status 0 links me to the job so it appears in my part-time list.
		server.enrolls.add(new JSONObject().fluentPut("id", 820).fluentPut("userId", me.get("id"))
				.fluentPut("taskId", task.get("id")).fluentPut("status", 0));
		MyJobListActivity activity = open(MyJobListActivity.class, intent(MyJobListActivity.class).putExtra("title", "我的兼职"));
		ListView list = pullList(activity);
		waitFor(() -> list.getAdapter().getCount() == 2);
		list.performItemClick(row(list, 1), 1, 1);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(JobDetailCompanyActivity.class.getName(), started.getComponent().getClassName());
		// The job reaches the company detail under the extra key cang, not job.
		assertEquals(task.getIntValue("id"), ((Job) started.getSerializableExtra("cang")).id);
	}

	/** My 找事 with one enrolment by another user, and the enrolment list of it. */
	BaoMingListActivity enrolments(JSONObject task) {
		// Round-trips the server row through JSON to get the serializable Job the screen needs
		// along with taskId; each call opens a new screen that loads anew.
		Job job = JSON.parseObject(task.toJSONString(), Job.class);
		Intent intent = intent(BaoMingListActivity.class).putExtra("taskId", task.getIntValue("id")).putExtra("job", job);
		return open(BaoMingListActivity.class, intent);
	}

	@Test
	public void enrolledUsersAreListed() throws Exception {
		JSONObject task = mine(3, "帮忙搬家");
		enrolments(task);
		// With no enrolments the screen only shows the no-enrolment toast.
		waitFor(() -> "亲，该任务还没人报名".equals(toast()));

		JSONObject other = server.addUser("13800000002", "secret");
		server.enrolls.add(new JSONObject().fluentPut("id", 830).fluentPut("userId", other.get("id"))
				.fluentPut("taskId", task.get("id")).fluentPut("status", 0));
		// A new screen is opened so the enrolment just added is loaded; its row shows the
		// enrolling user's phone.
		ListView list = pullList(enrolments(task));
		waitFor(() -> list.getAdapter().getCount() == 2);
		assertEquals("13800000002", text(row(list, 1), R.id.tv_home_zhiwei));
	}

	@Test
	public void respondingConfirmsAnEnrolment() throws Exception {
		JSONObject task = mine(3, "帮忙搬家");
		JSONObject other = server.addUser("13800000002", "secret");
		JSONObject enroll = new JSONObject().fluentPut("id", 830).fluentPut("userId", other.get("id"))
				.fluentPut("taskId", task.get("id")).fluentPut("status", 0);
		server.enrolls.add(enroll);
		ListView list = pullList(enrolments(task));
		waitFor(() -> list.getAdapter().getCount() == 2);
		// The row's respond button sends the confirmation; after the success toast the shared
		// enrolment row has status 1.
		row(list, 1).findViewById(R.id.tv_xiangying).performClick();
		waitFor(() -> "成功响应".equals(toast()));
		assertEquals(1, enroll.getIntValue("status"));
	}

	@Test
	public void partnerListLaysOutSideBySide() throws Exception {
		HoActivity activity = open(HoActivity.class, intent(HoActivity.class));
		HorizontalListView partners = (HorizontalListView) activity.findViewById(R.id.gv_job);
		Adapter adapter = partners.getAdapter();
		// The adapter holds ten partners.
		assertEquals(10, adapter.getCount());
		// Measures and lays out explicitly at 480 by 100 pixels so the children get positions to
		// compare.
		partners.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
		partners.layout(0, 0, 480, 100);
		assertTrue(partners.getChildCount() > 0);
		View second = partners.getChildAt(1);
		// Adjacent children sit edge to edge: the second starts exactly where the first ends.
		assertEquals(partners.getChildAt(0).getRight(), second.getLeft());
	}
}
