/*
 * Exercises the job, 找事 and company detail screens under Robolectric against a JobServer that seed
 * refills for each test with an author user and a company job. Each test puts rows straight into
 * the server's lists, opens a screen with a Job extra made from a row, and clicks its views. It
 * then waits until the server's lists (enrolls, favorites, follows, likes, remarks, replies) and
 * the screen's texts or toasts show the result. Logging in goes through TestSupport.loginAs, and
 * login(true) also gives the user the real name that enrolling asks for. shown and loaded wait out
 * a screen's first load and the requests that follow it, so clicks do not race that load.
 */
package com.elvanor;

import static com.elvanor.TestSupport.intent;
import static com.elvanor.TestSupport.next;
import static com.elvanor.TestSupport.poll;
import static com.elvanor.TestSupport.text;
import static com.elvanor.TestSupport.toast;
import static com.elvanor.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elvanor.activity.BaoMingListActivity;
import com.elvanor.activity.CompanyDetailActivity;
import com.elvanor.activity.EdHuiFuActivity;
import com.elvanor.activity.EdPingLunActivity;
import com.elvanor.activity.JobCompanyMorePingLunActivity;
import com.elvanor.activity.JobDetailCompanyActivity;
import com.elvanor.activity.JobDetailsActivity;
import com.elvanor.activity.PerInfoEditeActivity;
import com.elvanor.activity.ReleaseJobDetailActivity;
import com.elvanor.activity.ReleaseJobMorePingLunActivity;
import com.elvanor.activity.ZhaoShiDetailActivity;
import com.elvanor.app.JobApp;
import com.elvanor.entity.Job;
import com.elvanor.server.JobServer;
import com.elvanor.storage.DbInitializer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs 19-34 and 78-82: job, 找事 and company details, enrolling, favourites, follows, comments and replies.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {
	/**
	 * A fresh server for each test, from seed.
	 */
	JobServer server;
	/**
	 * The company job from seed. Tests edit it in place, and the server reads this same object, as
	 * the status and resumeSent checks rely on.
	 */
	JSONObject job;
	/**
	 * A second user who writes the seeded remarks and replies and, in ownerSeesEnrolments, enrols.
	 */
	JSONObject author;

	@Before
	public void seed() {
		server = TestSupport.startServer();
		// Rebuilds the app's local database before every test.
		new DbInitializer(JobApp.getInstance()).init();
		author = server.addUser("13800000002", "secret").fluentPut("head", "a.jpg");
		// Dates here are epoch-millisecond strings, while HomeTest's jobs use ISO date-times.
		job = companyJob(server, "超市促销").fluentPut("dateFrom", "1435708800000")
				.fluentPut("dateTo", "1435795200000").fluentPut("salary", 100).fluentPut("payUnit", "天")
				.fluentPut("num", 5).fluentPut("addr", "南京路1号").fluentPut("contact", "13900000000");
	}

	/** A part-time job of the company 星途科技, with the description and requirements that its detail shows. */
	static JSONObject companyJob(JobServer server, String name) {
		// Company 900 is the corpId that the job points to. Its phone field holds a name and a
		// number split by '|', and jobDetailsContactWithoutANumberShowsNone empties the number
		// part.
		server.corps.add(new JSONObject().fluentPut("id", 900).fluentPut("name", "星途科技").fluentPut("descr", "")
				.fluentPut("phone", "王经理|13900000000"));
		// descr is a list of title/value sections; the detail shows the first value, 发传单, as the
		// description.
		return server.addJob(1, name).fluentPut("corpId", 900)
				.fluentPut("descr", JSON.parseArray("[{\"title\":\"描述\",\"value\":\"发传单\"},{\"title\":\"要求\",\"value\":\"勤快\"}]"));
	}

	/**
	 * named writes the real name both to the server's user row and to the app's PerUser, so the
	 * screen sees a named user without another load.
	 */
	JSONObject login(boolean named) {
		JSONObject me = TestSupport.loginAs("13800000001", "secret");
		if (named) {
			me.put("name", "张三");
			JobApp.getInstance().getPerUser().name = "张三";
		}
		return me;
	}

	/** A 找事 (taskType 3) published by another user. */
	JSONObject zhaoShi() {
		// Another user owns the 找事, so the logged-in user can enrol; owner tests overwrite userId
		// with their own id.
		JSONObject owner = server.addUser("13800000009", "secret");
		return server.addJob(3, "帮忙搬家").fluentPut("userId", owner.get("id")).fluentPut("workTypeId", 23)
				.fluentPut("dateFrom", "1435708800000").fluentPut("dateTo", "1435795200000").fluentPut("salary", 50)
				.fluentPut("payUnit", "次").fluentPut("num", 1).fluentPut("contact", "13700000000")
				.fluentPut("descr", JSON.parseArray("[{\"title\":\"找事详情\",\"value\":\"周六搬家\"}]"));
	}

	JSONObject remark(JSONObject task, String title) {
		// Ids follow the list size, so remarks added one after another get 1, 2 and 3; newat is
		// the current time.
		JSONObject row = new JSONObject().fluentPut("id", 1 + server.remarks.size()).fluentPut("taskId", task.get("id"))
				.fluentPut("userId", author.get("id")).fluentPut("title", title).fluentPut("newat", System.currentTimeMillis());
		server.remarks.add(row);
		return row;
	}

	<T extends Activity> T open(Class<T> screen, String key, JSONObject row) {
		// The row goes through JSON into a Job, so the extra carries the row's fields as they are
		// at this moment; later edits to row reach the screen only through the server.
		return TestSupport.open(screen, intent(screen).putExtra(key, JSON.parseObject(row.toJSONString(), Job.class)));
	}

	static View popup() {
		// The latest popup the application has shown; calling this again after a click picks up
		// any newer popup.
		return shadowOf(JobApp.getInstance()).getLatestPopupWindow().getContentView();
	}

	/** Waits for the screen's content, then for the requests its load starts (they share AppConfig.apiPath). */
	static void shown(Activity a, int id) throws InterruptedException {
		// Waits for the given view to turn VISIBLE, which the screens do once their data is shown.
		waitFor(() -> a.findViewById(id).getVisibility() == View.VISIBLE);
		// The condition never holds, so poll runs its full course instead of returning early,
		// which leaves time for the follow-up requests.
		poll(() -> false, 50);
	}

	/** Opens the job detail that the app started and checks that it shows the job's name and company. */
	static void detailShows(Intent started, String name, String corp) throws InterruptedException {
		// started is the Intent the app itself launched, so the screen gets exactly the extras the
		// app put in it.
		JobDetailCompanyActivity a = TestSupport.open(JobDetailCompanyActivity.class, started);
		shown(a, R.id.sv_out);
		assertEquals(name, text(a, R.id.tv_company_detail_title));
		assertEquals("公司名称：" + corp, text(a, R.id.tv_job_company_name));
	}

	/** JobDetailsActivity's details, then the comment list that their load starts. */
	static void loaded(JobDetailsActivity a) throws InterruptedException {
		// The detail load fills the enrolment-count label, so this prefix shows that the load has
		// finished.
		waitFor(() -> text(a, R.id.tv_poped_num).startsWith("已报名人数"));
		poll(() -> false, 50);
	}

	@Test
	public void companyJobShowsDetails() throws Exception {
		// Added before the screen opens, so the detail's first load already includes the comment.
		remark(job, "不错");
		JobDetailCompanyActivity a = open(JobDetailCompanyActivity.class, "job", job);
		shown(a, R.id.sv_out);
		assertEquals("超市促销", text(a, R.id.tv_company_detail_title));
		assertEquals("公司名称：星途科技", text(a, R.id.tv_job_company_name));
		assertEquals("发传单", text(a, R.id.tv_job_company_detail_desprition));
		// salary 100 and payUnit 天 from seed give 100元/天.
		assertEquals("100元/天", text(a, R.id.tv_price));
		assertEquals("不错", text(a, R.id.tv_job_company_detail_ping));
	}

	@Test
	public void companyJobEnrolAndCancel() throws Exception {
		login(true);
		JobDetailCompanyActivity a = open(JobDetailCompanyActivity.class, "job", job);
		shown(a, R.id.sv_out);
		a.findViewById(R.id.job_company_detail_baoming_now).performClick();
		// Waits for both sides: the server's record and the button switching to its cancel text.
		waitFor(() -> server.enrolls.size() == 1 && "取消报名".equals(text(a, R.id.job_company_detail_baoming_now)));
		assertEquals("已报名：1人", text(a, R.id.tv_company_yibao_num));
		a.findViewById(R.id.job_company_detail_baoming_now).performClick();
		// A second click on the same button cancels the enrolment and empties the server list.
		waitFor(() -> server.enrolls.isEmpty() && "亲，您已成功取消报名".equals(toast()));
	}

	@Test
	public void enrolWithoutRealNameOpensProfile() throws Exception {
		login(false);
		JobDetailCompanyActivity a = open(JobDetailCompanyActivity.class, "job", job);
		shown(a, R.id.sv_out);
		a.findViewById(R.id.job_company_detail_baoming_now).performClick();
		// Without a real name the screen refuses locally: it shows a toast about the real name,
		// opens the profile editor and sends no enrolment.
		waitFor(() -> toast().contains("真实姓名"));
		assertEquals(PerInfoEditeActivity.class.getName(), next(a));
		assertTrue(server.enrolls.isEmpty());
	}

	@Test
	public void guestIsSentToLogin() throws Exception {
		// No login here, so favouriting is refused before any request.
		JobDetailCompanyActivity a = open(JobDetailCompanyActivity.class, "job", job);
		shown(a, R.id.sv_out);
		a.findViewById(R.id.job_company_detail_shoucang).performClick();
		assertEquals("亲，登录后才能收藏", toast());
		// Compared by suffix because the login screen's class is not imported here.
		assertTrue(next(a).endsWith("PerLoginActivity"));
	}

	@Test
	public void companyJobFavouriteAndCancel() throws Exception {
		login(true);
		JobDetailCompanyActivity a = open(JobDetailCompanyActivity.class, "job", job);
		shown(a, R.id.sv_out);
		a.findViewById(R.id.job_company_detail_shoucang).performClick();
		waitFor(() -> server.favorites.size() == 1 && "亲，您已成功收藏该职位".equals(toast()));
		a.findViewById(R.id.job_company_detail_shoucang).performClick();
		waitFor(() -> server.favorites.isEmpty() && "亲，您已成功取消收藏".equals(toast()));
	}

	@Test
	public void followAndUnfollowCompany() throws Exception {
		login(true);
		JobDetailCompanyActivity a = open(JobDetailCompanyActivity.class, "job", job);
		shown(a, R.id.sv_out);
		ImageView follow = a.findViewById(R.id.iv_job_detail_company_guanzhu);
		follow.performClick();
		// Checks the server row, and that the icon now comes from the followed drawable resource.
		waitFor(() -> server.follows.size() == 1
				&& shadowOf(follow.getDrawable()).getCreatedFromResId() == R.drawable.company_yiguanzhu);
		follow.performClick();
		// The second click unfollows.
		waitFor(() -> server.follows.isEmpty());
	}

	@Test
	public void sendResumeNeedsEnrolment() throws Exception {
		JSONObject me = login(true);
		JobDetailCompanyActivity a = open(JobDetailCompanyActivity.class, "job", job);
		shown(a, R.id.sv_out);
		a.findViewById(R.id.tv_send_resume).performClick();
		// The expected toast keeps its leading space, as the screen shows it.
		assertEquals(" 亲,报名后才能发送简历", toast());
		// The enrolment goes straight into the server and a second screen is opened, so that
		// screen's load sees the user as enrolled and shows the contact number.
		JSONObject enrol = new JSONObject().fluentPut("id", 700).fluentPut("userId", me.get("id")).fluentPut("taskId", job.get("id"));
		server.enrolls.add(enrol);
		JobDetailCompanyActivity b = open(JobDetailCompanyActivity.class, "job", job);
		shown(b, R.id.sv_out);
		assertEquals("13900000000", text(b, R.id.tv_company_detail_contact));
		b.findViewById(R.id.tv_send_resume).performClick();
		// resumeSent is read from the same map the server holds, so it changes once the server
		// handles the send.
		waitFor(() -> enrol.getIntValue("resumeSent") == 1 && "简历投递成功!".equals(toast()));
	}

	@Test
	public void companyJobOpensRelatedScreens() throws Exception {
		JobDetailCompanyActivity a = open(JobDetailCompanyActivity.class, "job", job);
		shown(a, R.id.sv_out);
		a.findViewById(R.id.tv_job_company_name).performClick();
		// The company screen receives the job's corpId, 900 from companyJob.
		Intent company = shadowOf(a).getNextStartedActivity();
		assertEquals(CompanyDetailActivity.class.getName(), company.getComponent().getClassName());
		assertEquals(900, company.getIntExtra("corpId", 0));
		a.findViewById(R.id.tv_job_company_detail_more_ping).performClick();
		assertEquals(JobCompanyMorePingLunActivity.class.getName(), next(a));
		a.findViewById(R.id.job_company_detail_pinglun).performClick();
		// The comment editor is started for a result with request code 100.
		assertEquals(100, shadowOf(a).getNextStartedActivityForResult().requestCode);
	}

	@Test
	public void jobDetailsListsComments() throws Exception {
		remark(job, "一");
		remark(job, "二");
		// JobDetailsActivity gets only the id, under the key cang, and loads everything else from
		// the server.
		JobDetailsActivity a = open(JobDetailsActivity.class, "cang", new JSONObject().fluentPut("id", job.get("id")));
		ListView comments = a.findViewById(R.id.lv_job_detail);
		waitFor(() -> comments.getAdapter().getCount() == 2);
		assertEquals("用户点评(2)", text(a, R.id.tv_dianping_num));
		// num 5 from seed gives 人数：5人.
		assertEquals("人数：5人", text(a, R.id.tv_pop_num));
	}

	@Test
	public void jobDetailsLikeEnrolFavourite() throws Exception {
		login(true);
		JobDetailsActivity a = open(JobDetailsActivity.class, "cang", new JSONObject().fluentPut("id", job.get("id")));
		loaded(a);
		a.findViewById(R.id.job_zan).performClick();
		// Each action waits for its own server list before the next click.
		waitFor(() -> server.likes.size() == 1);
		a.findViewById(R.id.tv_baoming).performClick();
		waitFor(() -> server.enrolls.size() == 1 && "取消报名".equals(text(a, R.id.tv_baoming)));
		a.findViewById(R.id.tv_shoucang).performClick();
		waitFor(() -> server.favorites.size() == 1 && "取消收藏".equals(text(a, R.id.tv_shoucang)));
	}

	@Test
	public void jobDetailsEnrolNeedsRealName() throws Exception {
		login(false);
		JobDetailsActivity a = open(JobDetailsActivity.class, "cang", new JSONObject().fluentPut("id", job.get("id")));
		loaded(a);
		a.findViewById(R.id.tv_baoming).performClick();
		assertEquals(PerInfoEditeActivity.class.getName(), next(a));
	}

	@Test
	public void jobDetailsContactAfterEnrolling() throws Exception {
		login(true);
		// contactType 3 is set on the server's job before the screen loads it.
		job.put("contactType", 3);
		JobDetailsActivity a = open(JobDetailsActivity.class, "cang", new JSONObject().fluentPut("id", job.get("id")));
		loaded(a);
		a.findViewById(R.id.tv_baoming).performClick();
		// The contact number appears only after enrolling; here it is 13900000000.
		waitFor(() -> "13900000000".equals(text(a, R.id.tv_job_lianxifangshi)));
		// Clicks the contact button first, then the copy button in whichever popup is latest after
		// that click.
		popup().findViewById(R.id.tv_lijilianxi).performClick();
		popup().findViewById(R.id.tv_copy).performClick();
		ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
		// Copying puts the number on the clipboard as the first item's text.
		assertEquals("13900000000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
	}

	@Test
	public void jobDetailsContactWithoutANumberShowsNone() throws Exception {
		login(true);
		// corps.get(0) is the company that seed added; with nothing after '|', the screen falls
		// back to 暂无.
		server.corps.get(0).put("phone", "王经理|");
		JobDetailsActivity a = open(JobDetailsActivity.class, "cang", new JSONObject().fluentPut("id", job.get("id")));
		loaded(a);
		a.findViewById(R.id.tv_baoming).performClick();
		waitFor(() -> "暂无".equals(text(a, R.id.tv_job_lianxifangshi)));
		assertEquals("暂无", text(a, R.id.tv_job_lianxifangshi));
	}

	@Test
	public void zhaoShiDetailEnrolAndFavourite() throws Exception {
		login(true);
		JSONObject post = zhaoShi();
		ReleaseJobDetailActivity a = open(ReleaseJobDetailActivity.class, "job", post);
		shown(a, R.id.sv_out);
		assertEquals("帮忙搬家", text(a, R.id.tv_release_detail_title));
		// Before enrolling, the phone number is hidden behind this text.
		assertEquals("报名后可见", text(a, R.id.tv_release_detail_phone_num));
		a.findViewById(R.id.release_detail_baoming_now).performClick();
		// This screen labels the button 已报名 after enrolling rather than offering a cancel text.
		waitFor(() -> server.enrolls.size() == 1 && "已报名".equals(text(a, R.id.release_detail_baoming_now)));
		a.findViewById(R.id.release_detail_shoucang).performClick();
		waitFor(() -> server.favorites.size() == 1 && "亲，您已成功收藏该职位".equals(toast()));
	}

	@Test
	public void ownerSeesEnrolments() throws Exception {
		JSONObject me = login(true);
		// The logged-in user owns this 找事, which makes the screen show re_yijingbaoming.
		JSONObject post = zhaoShi().fluentPut("userId", me.get("id"));
		ReleaseJobDetailActivity a = open(ReleaseJobDetailActivity.class, "job", post);
		shown(a, R.id.re_yijingbaoming);
		// Added after the screen loads but before the tap, so only the list screen's own load sees
		// it.
		server.enrolls.add(new JSONObject().fluentPut("id", 830).fluentPut("userId", author.get("id"))
				.fluentPut("taskId", post.get("id")).fluentPut("status", 0));
		a.findViewById(R.id.re_yijingbaoming).performClick();
		Intent list = shadowOf(a).getNextStartedActivity();
		assertTrue(list.getComponent().getClassName().endsWith("BaoMingListActivity"));
		ListView users = ListsTest.pullList(TestSupport.open(BaoMingListActivity.class, list));
		// Two entries with one enrolment; position 1 holds the author, identified by phone number.
		waitFor(() -> users.getAdapter().getCount() == 2);
		assertEquals("13800000002", ListsTest.text(ListsTest.row(users, 1), R.id.tv_home_zhiwei));
	}

	@Test
	public void alternateZhaoShiScreenEnrolsOnce() throws Exception {
		login(true);
		ZhaoShiDetailActivity a = open(ZhaoShiDetailActivity.class, "job", zhaoShi());
		waitFor(() -> "帮忙搬家".equals(text(a, R.id.tv_zhaoshi_what)));
		a.findViewById(R.id.tv_baoming).performClick();
		waitFor(() -> server.enrolls.size() == 1 && "已报名".equals(text(a, R.id.tv_baoming)));
		// The response count reads 1 after the enrolment.
		assertEquals("1", text(a, R.id.tv_xiangyin_num));
		a.findViewById(R.id.tv_baoming).performClick();
		// A second tap is refused at once with a toast, so no wait is needed.
		assertEquals("亲,不可重复报名", toast());
		a.findViewById(R.id.tv_shoucang).performClick();
		waitFor(() -> server.favorites.size() == 1 && "取消收藏".equals(text(a, R.id.tv_shoucang)));
	}

	@Test
	public void alternateZhaoShiScreenInlineCommentAndReply() throws Exception {
		login(true);
		JSONObject post = zhaoShi();
		remark(post, "几点开始");
		remark(post, "要带工具吗");
		ZhaoShiDetailActivity a = open(ZhaoShiDetailActivity.class, "job", post);
		ExpandableListView list = a.findViewById(R.id.elv_zhaoshi);
		// Both seeded remarks must be listed before commenting, so the new comment lands as the
		// third group.
		waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 2);
		a.findViewById(R.id.tv_edite_pinglun).performClick();
		EditText edit = a.findViewById(R.id.ed_pop);
		// 145 chars, each replaced by 字, make a 145-character text, one over the 144 limit, so it
		// is refused before sending.
		edit.setText(new String(new char[145]).replace('\0', '字'));
		a.findViewById(R.id.ib_send).performClick();
		assertEquals("评论内容不得超过144个字", toast());
		edit.setText("我也去");
		a.findViewById(R.id.ib_send).performClick();
		// The two seeded remarks plus the new comment.
		waitFor(() -> server.remarks.size() == 3 && list.getExpandableListAdapter().getGroupCount() == 3);
		// Tapping reply on group 1 makes the next send go out as a reply to that remark.
		list.getExpandableListAdapter().getGroupView(1, true, null, list).findViewById(R.id.tv_huifu).performClick();
		edit.setText("九点");
		a.findViewById(R.id.ib_send).performClick();
		waitFor(() -> server.replies.size() == 1 && "回复成功".equals(toast()));
	}

	@Test
	public void ownerEndsZhaoShi() throws Exception {
		JSONObject me = login(true);
		JSONObject post = zhaoShi().fluentPut("userId", me.get("id"));
		ZhaoShiDetailActivity a = open(ZhaoShiDetailActivity.class, "job", post);
		shown(a, R.id.ll_zhongjie);
		// Ending asks for confirmation, and its positive button sends the end request.
		a.findViewById(R.id.rb_jieshu).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The server sets status 3 on this same object after the confirmed end.
		waitFor(() -> post.getIntValue("status") == 3);
	}

	@Test
	public void companyShowsItsJobs() throws Exception {
		// A second company, 901, with no descr, so the screen shows 暂无简介.
		server.corps.add(new JSONObject().fluentPut("id", 901).fluentPut("name", "远航网络").fluentPut("image1", "c.jpg"));
		server.addJob(2, "前端实习").fluentPut("corpId", 901).fluentPut("workTypeId", 4)
				.fluentPut("dateFrom", "2016-03-05T08:00:00").fluentPut("dateTo", "2016-03-09T18:00:00");
		CompanyDetailActivity a = TestSupport.open(CompanyDetailActivity.class,
				intent(CompanyDetailActivity.class).putExtra("corpId", 901));
		ListView jobs = a.findViewById(R.id.pull_lv);
		// With this one job, the list counts 2.
		waitFor(() -> jobs.getAdapter().getCount() == 2);
		assertEquals("远航网络", text(a, R.id.tv_name));
		assertEquals("暂无简介", text(a, R.id.tv_jianjie));
		a.findViewById(R.id.iv3).performClick();
		// iv3 starts a screen with num 2.
		assertEquals(2, shadowOf(a).getNextStartedActivity().getIntExtra("num", -1));
		// Position 1 opens the job's detail, and the company screen finishes itself.
		jobs.getOnItemClickListener().onItemClick(jobs, null, 1, 1);
		assertEquals(JobDetailCompanyActivity.class.getName(), next(a));
		assertTrue(a.isFinishing());
	}

	@Test
	public void writeComment() throws Exception {
		login(true);
		EdPingLunActivity a = open(EdPingLunActivity.class, "job", job);
		a.findViewById(R.id.ll_header_right).performClick();
		// An empty comment is refused with a toast and no request.
		assertEquals("亲，评论不得为空哦", toast());
		((EditText) a.findViewById(R.id.ed_yijian)).setText("好工作");
		a.findViewById(R.id.ll_header_right).performClick();
		waitFor(() -> server.remarks.size() == 1 && a.isFinishing());
		// A sent comment finishes the editor with result code 200.
		assertEquals(200, shadowOf(a).getResultCode());
		assertEquals("好工作", server.remarks.get(0).getString("title"));
	}

	@Test
	public void moreCommentsOnCompanyJob() throws Exception {
		remark(job, "一");
		remark(job, "二");
		JobCompanyMorePingLunActivity a = open(JobCompanyMorePingLunActivity.class, "job", job);
		ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) a.findViewById(R.id.lv_pull))
				.getRefreshableView();
		// Header rows are subtracted so that only the two comments are counted.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() == 2);
	}

	@Test
	public void zhaoShiCommentsWithReplies() throws Exception {
		JSONObject post = zhaoShi();
		// Quotes in the titles check that the text survives the JSON round trips unchanged.
		JSONObject first = remark(post, "带\"工具\"吗");
		// Three replies to the first remark, ids 20 to 22; the screen first shows two, and the
		// more link loads the third.
		for (int i = 0; i < 3; i++) {
			server.replies.add(new JSONObject().fluentPut("id", 20 + i).fluentPut("remarkId", first.get("id"))
					.fluentPut("userId", author.get("id")).fluentPut("title", "答\"" + i + "\"").fluentPut("newat", System.currentTimeMillis()));
		}
		ReleaseJobMorePingLunActivity a = open(ReleaseJobMorePingLunActivity.class, "job", post);
		ExpandableListView list = a.findViewById(R.id.el_release_job_ping);
		waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 1
				&& list.getExpandableListAdapter().getChildrenCount(0) == 2);
		assertEquals("带\"工具\"吗", ListsTest.text(list.getExpandableListAdapter().getGroupView(0, true, null, list), R.id.tv_content));
		assertEquals("答\"1\"", ListsTest.text(list.getExpandableListAdapter().getChildView(0, 1, true, null, list), R.id.tv_content));
		list.getExpandableListAdapter().getChildView(0, 1, true, null, list).findViewById(R.id.ll_more_huifu).performClick();
		waitFor(() -> list.getExpandableListAdapter().getChildrenCount(0) == 3);
	}

	@Test
	public void replyToComment() throws Exception {
		login(true);
		JSONObject first = remark(job, "问一下");
		// The reply editor needs only the remark id, as an int extra.
		EdHuiFuActivity a = TestSupport.open(EdHuiFuActivity.class,
				intent(EdHuiFuActivity.class).putExtra("remarkId", first.getIntValue("id")));
		((EditText) a.findViewById(R.id.ed_yijian)).setText("在的");
		a.findViewById(R.id.ll_header_right).performClick();
		waitFor(() -> server.replies.size() == 1 && a.isFinishing());
		assertEquals("回复成功", toast());
		assertEquals(200, shadowOf(a).getResultCode());
	}

	@Test
	public void jobDetailsInlineComment() throws Exception {
		login(true);
		JobDetailsActivity a = open(JobDetailsActivity.class, "cang", new JSONObject().fluentPut("id", job.get("id")));
		loaded(a);
		a.findViewById(R.id.tv_dianping).performClick();
		// The comment button opens the inline editor ic_ed.
		assertEquals(View.VISIBLE, a.findViewById(R.id.ic_ed).getVisibility());
		((EditText) a.findViewById(R.id.ed_pop)).setText("想去");
		a.findViewById(R.id.ib_send).performClick();
		ListView comments = a.findViewById(R.id.lv_job_detail);
		// Waits for the server to store the comment and for the list to show it.
		waitFor(() -> server.remarks.size() == 1 && comments.getAdapter().getCount() == 1);
	}
}
