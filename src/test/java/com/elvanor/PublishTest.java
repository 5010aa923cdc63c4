/*
 * Drives the job-publishing screens under Robolectric: the two-step form with its sub-screens,
 * drafts in the local database, the one-page form with its preview, and ending or stopping a
 * posted job from its detail screen. seed gives every test a logged-in user with a current
 * province and city, four tags and a head image, stored through setPerUser before any screen
 * opens. Robolectric records a started activity without running it. answer therefore replays the
 * form's next started intent into a real activity, applies an edit, confirms through the header,
 * and posts the result back to the form. This lets a test chain screens the way a user would.
 * Published jobs are checked in the server's jobs list, and drafts through the app's DbManager.
 */
package com.elvanor;

import static com.elvanor.ListsTest.row;
import static com.elvanor.TestSupport.intent;
import static com.elvanor.TestSupport.next;
import static com.elvanor.TestSupport.open;
import static com.elvanor.TestSupport.text;
import static com.elvanor.TestSupport.toast;
import static com.elvanor.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elvanor.activity.FaBuZhaoShiActivity;
import com.elvanor.activity.MyZhaoShiListActivity;
import com.elvanor.activity.ReleaseCaoGaoListActivity;
import com.elvanor.activity.ReleaseJobActivity;
import com.elvanor.activity.ReleaseJobContectTypeActivity;
import com.elvanor.activity.ReleaseJobNameActivity;
import com.elvanor.activity.ReleaseJobNextActivity;
import com.elvanor.activity.ReleaseJobTimeActivity;
import com.elvanor.activity.ReleaseLablesActivity;
import com.elvanor.activity.ZhaoShiDetailActivity;
import com.elvanor.activity.ZhaoShiYuLanActivity;
import com.elvanor.app.JobApp;
import com.elvanor.entity.Job;
import com.elvanor.image.CommonUtil;
import com.elvanor.entity.PerUser;
import com.elvanor.entity.ReleaseJob;
import com.elvanor.server.JobServer;
import com.elvanor.storage.DbInitializer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/**
 * Jobs 65-71: the two-step publish form, drafts, the one-page form with its preview, and stopping a 找事.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {
	/**
	 * Holds the posted jobs and uploaded files that the assertions read.
	 */
	JobServer server;
	/**
	 * Server record of the logged-in user. Its id must equal a posted job's userId.
	 */
	JSONObject me;

	@Before
	public void seed() throws Exception {
		server = TestSupport.startServer();
		JobApp app = JobApp.getInstance();
		new DbInitializer(app).init();
		me = TestSupport.loginAs("13800000001", "secret");
		PerUser user = app.getPerUser();
		// The label test expects the first three of the tags set below as its result.
		user.nowProvinceId = 2;
		user.nowCityId = 36;
		user.tag = "守时 能吃苦 细心 爱笑";
		user.head = "head.jpg";
		// The changed user is stored back through setPerUser before any screen opens.
		app.setPerUser(user);
	}

	/** Runs a sub-screen that the form started, and hands its result back to the form. */
	static <T extends Activity> T answer(Activity form, Class<T> screen, Edit edit) {
		// getNextStartedActivity removes the intent it returns, so each answer call handles
		// exactly one launch. The assertion fails straight away if the form started a different
		// screen.
		Intent asked = shadowOf(form).getNextStartedActivity();
		assertEquals(screen.getName(), asked.getComponent().getClassName());
		T sub = open(screen, asked);
		// The edit fills the sub-screen's fields before the header confirm sets its result.
		edit.apply(sub);
		sub.findViewById(R.id.ll_header_right).performClick();
		// receiveResult finds the request code that the original intent was started with, so the
		// form's onActivityResult runs as if the sub-screen had returned.
		shadowOf(form).receiveResult(asked, shadowOf(sub).getResultCode(), shadowOf(sub).getResultIntent());
		return sub;
	}

	/**
	 * Fills a sub-screen between opening and confirming it; the tests pass lambdas.
	 */
	interface Edit {
		void apply(Activity sub);
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** Picks a row in the open choice popup and confirms it. */
	static void choose(int position) {
		// The popup is the latest one the application shadow recorded, so choose must follow the
		// click that opened it.
		View pop = shadowOf(JobApp.getInstance()).getLatestPopupWindow().getContentView();
		ListView list = (ListView) pop.findViewById(R.id.lv_content);
		// Tapping the row's text marks it selected, and ib_sure then confirms the choice to the
		// form.
		row(list, position).findViewById(R.id.tv_release_job_pop_item).performClick();
		row(list, position);
		pop.findViewById(R.id.ib_sure).performClick();
	}

	/**
	 * Every step-one field is filled, but not the contact: each test that publishes supplies that
	 * through the contact sub-screen.
	 */
	ReleaseJob filledJob() {
		ReleaseJob job = new ReleaseJob();
		job.id = -1;
		job.taskType = 3;
		job.name = "帮忙搬家";
		job.workType = "跑腿";
		job.workTypeId = 23;
		job.dateFrom = "2016-05-01";
		job.dateTo = "2016-05-02";
		job.gender = "男";
		job.salary = 50;
		job.payUnit = "元/次";
		job.payFor = "日结";
		job.num = 2;
		job.descr = "周六搬家";
		job.addr = "上海 上海 黄浦区 南京路1号";
		job.provinceId = 2;
		job.cityId = 36;
		job.distId = 101;
		return job;
	}

	@Test
	public void stepOneChecksEachField() throws Exception {
		ReleaseJobActivity form = open(ReleaseJobActivity.class, intent(ReleaseJobActivity.class));
		// Pressing next reports the first missing field. As each field below is filled, the toast
		// moves on: name, then type, then start/end time.
		form.findViewById(R.id.bt_release_next).performClick();
		assertEquals("亲，找事名称不能为空", toast());

		form.findViewById(R.id.re_release_name).performClick();
		answer(form, ReleaseJobNameActivity.class, sub -> type(sub, R.id.ed_release_name, "帮忙搬家"));
		assertEquals("帮忙搬家", text(form, R.id.tv_release_name_true));
		form.findViewById(R.id.bt_release_next).performClick();
		assertEquals("亲，找事类型不能为空", toast());

		form.findViewById(R.id.re_release_type).performClick();
		// Row 2 of the type popup is 跑腿.
		choose(2);
		assertEquals("跑腿", text(form, R.id.tv_release_type_true));
		form.findViewById(R.id.bt_release_next).performClick();
		assertEquals("亲，找事开始/结束时间不能为空", toast());
	}

	@Test
	public void endMustFollowStartAndAtMostThreeLabels() throws Exception {
		ReleaseJobTimeActivity time = open(ReleaseJobTimeActivity.class, intent(ReleaseJobTimeActivity.class));
		((TextView) time.findViewById(R.id.tv_release_time_start)).setText("2016-05-02");
		((TextView) time.findViewById(R.id.tv_release_time_end)).setText("2016-05-02");
		// Start and end are equal here and are refused, so the end must be strictly after the
		// start.
		time.findViewById(R.id.ll_header_right).performClick();
		assertEquals("亲,结束时间不得小于开始时间.", toast());

		ReleaseLablesActivity labels = open(ReleaseLablesActivity.class, intent(ReleaseLablesActivity.class));
		GridView grid = (GridView) labels.findViewById(R.id.gv_release_lables);
		// Items are clicked on the grid itself with a null view. The fourth pick is refused with
		// the at-most-three toast.
		for (int i = 0; i < 4; i++) {
			grid.performItemClick(null, i, i);
		}
		assertEquals("亲，最多选三个", toast());
		labels.findViewById(R.id.ll_header_right).performClick();
		// Result code 1006 returns the picked labels, space-joined, under "num".
		assertEquals(1006, shadowOf(labels).getResultCode());
		assertEquals("守时 能吃苦 细心", shadowOf(labels).getResultIntent().getStringExtra("num"));
	}

	@Test
	public void draftIsSavedOnlyWhenEdited() throws Exception {
		ReleaseJobActivity form = open(ReleaseJobActivity.class, intent(ReleaseJobActivity.class));
		// An untouched form refuses to save a draft.
		form.findViewById(R.id.bt_release_caogao).performClick();
		assertEquals("亲,您尚未编辑找事", toast());

		form.findViewById(R.id.re_release_name).performClick();
		answer(form, ReleaseJobNameActivity.class, sub -> type(sub, R.id.ed_release_name, "帮忙搬家"));
		// Once a name is set, the draft button stores a draft, toasts and finishes the form. The
		// database then holds exactly one draft.
		form.findViewById(R.id.bt_release_caogao).performClick();
		assertEquals("亲，已为您存入草稿箱", toast());
		assertTrue(form.isFinishing());
		List<ReleaseJob> drafts = JobApp.getInstance().getDbManager().findAll(ReleaseJob.class);
		assertEquals(1, drafts.size());
		assertEquals("帮忙搬家", drafts.get(0).name);
	}

	@Test
	public void draftIsContinuedAndLeavesTheDraftsOncePublished() throws Exception {
		// A saved draft lists as one row, and tapping it reopens the form prefilled from it.
		JobApp.getInstance().getDbManager().saveOrUpdate(filledJob());
		ReleaseCaoGaoListActivity list = open(ReleaseCaoGaoListActivity.class, intent(ReleaseCaoGaoListActivity.class));
		ListView drafts = (ListView) list.findViewById(R.id.lv_caogao);
		assertEquals(1, drafts.getAdapter().getCount());
		drafts.performItemClick(row(drafts, 0), 0, 0);
		Intent asked = shadowOf(list).getNextStartedActivity();
		ReleaseJobActivity form = open(ReleaseJobActivity.class, asked);
		assertEquals("帮忙搬家", text(form, R.id.tv_release_name_true));

		// The draft already passes step one, so next goes straight to step two.
		form.findViewById(R.id.bt_release_next).performClick();
		ReleaseJobNextActivity step = open(ReleaseJobNextActivity.class, shadowOf(form).getNextStartedActivity());
		step.findViewById(R.id.tv_release_next_phone_num).performClick();
		answer(step, ReleaseJobContectTypeActivity.class, sub -> type(sub, R.id.ed_release_contect, "13900000000"));
		step.findViewById(R.id.bt_release_next_job).performClick();
		waitFor(() -> "发布成功".equals(toast()));
		// Reopening the draft list shows no rows, so publishing removed the draft.
		list = open(ReleaseCaoGaoListActivity.class, intent(ReleaseCaoGaoListActivity.class));
		assertEquals(0, ((ListView) list.findViewById(R.id.lv_caogao)).getAdapter().getCount());
	}

	@Test
	public void stepTwoUploadsThePictureAndPublishes() throws Exception {
		// A small temp file serves as the picture for all four image slots.
		File picture = File.createTempFile("photo", ".jpg");
		Files.write(picture.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
		ReleaseJob job = filledJob();
		job.image1 = job.image2 = job.image3 = job.image4 = picture.getAbsolutePath();
		// Quotes in the description check that it survives the JSON encoding of the descr array
		// intact.
		job.descr = "周六搬家，带\"身份证\"";
		ReleaseJobNextActivity step = open(ReleaseJobNextActivity.class, intent(ReleaseJobNextActivity.class).putExtra("job", job));
		GridView grid = (GridView) step.findViewById(R.id.gv_release_next_picture);
		// getView builds cell 3 afresh on each call, so the cell is fetched again before each tap.
		grid.getAdapter().getView(3, null, grid).findViewById(R.id.id_item_select).performClick();
		grid.getAdapter().getView(3, null, grid).findViewById(R.id.id_item_image1).performClick();
		// The image tap opens a dialog. Cancel closes it, and a second tap reopens it so that the
		// album option can be chosen.
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.tv_cancle).performClick();
		assertTrue(!dialog.isShowing());
		grid.getAdapter().getView(3, null, grid).findViewById(R.id.id_item_image1).performClick();
		dialog.findViewById(R.id.tv_xiangce).performClick();
		Intent album = shadowOf(step).getNextStartedActivity();
		// The album is asked with three image paths. One is appended, and the list is returned
		// with code 200 under "imags", which brings the grid back to four.
		assertEquals(3, album.getStringArrayListExtra("images").size());
		album.getStringArrayListExtra("images").add(picture.getAbsolutePath());
		shadowOf(step).receiveResult(album, 200, new Intent().putExtra("imags", album.getStringArrayListExtra("images")));
		assertEquals(4, grid.getAdapter().getCount());
		step.findViewById(R.id.bt_release_next_job).performClick();
		// Without a contact, publishing is refused with the contact toast.
		assertEquals("亲,联系方式不能为空", toast());

		step.findViewById(R.id.tv_release_next_phone_num).performClick();
		answer(step, ReleaseJobContectTypeActivity.class, sub -> type(sub, R.id.ed_release_contect, "13900000000"));
		assertEquals("13900000000", text(step, R.id.tv_release_next_phone_num));
		step.findViewById(R.id.bt_release_next_job).performClick();
		waitFor(() -> "发布成功".equals(toast()));
		// The posted job is first in the server's jobs list. descr is sent as an array of objects
		// whose first value is the description, and image1 and image4 name files the server
		// received.
		JSONObject posted = server.jobs.get(0);
		assertEquals("帮忙搬家", posted.getString("name"));
		assertEquals("13900000000", posted.getString("contact"));
		assertEquals("周六搬家，带\"身份证\"", posted.getJSONArray("descr").getJSONObject(0).getString("value"));
		assertEquals(me.getIntValue("id"), posted.getIntValue("userId"));
		assertTrue(server.files.containsKey(posted.getString("image1")));
		assertTrue(server.files.containsKey(posted.getString("image4")));
		// After publishing, the step screen starts the user's job list.
		assertEquals(MyZhaoShiListActivity.class.getName(), next(step));
	}

	/** The one-page form filled in by hand. */
	FaBuZhaoShiActivity quickForm() {
		// Spinner position 2 is the type that the publish test later expects as workTypeId 23.
		FaBuZhaoShiActivity form = open(FaBuZhaoShiActivity.class, intent(FaBuZhaoShiActivity.class));
		type(form, R.id.ed_zhaoshimingcheng, "代买早餐");
		((android.widget.Spinner) form.findViewById(R.id.sp_zhaoshileixing)).setSelection(2);
		type(form, R.id.ed_renshu, "1");
		type(form, R.id.ed_detail_dizhi, "南京路1号");
		type(form, R.id.ed_zhaoshimiaoshu, "两个包子");
		type(form, R.id.ed_lianxifangshi, "13900000000");
		return form;
	}

	@Test
	public void quickFormPublishesAndKeepsTheAddress() throws Exception {
		FaBuZhaoShiActivity form = quickForm();
		// The save-address action stores the detail address in prefs as the commonly used address.
		form.findViewById(R.id.tv_cunwei_changyong).performClick();
		assertEquals("亲，已为您存为常用地址", toast());
		assertEquals("南京路1号", JobApp.getInstance().getPrefs().getCommonlyUsedAddr());

		type(form, R.id.ed_zhaoshimiaoshu, "两个\"肉\"包子");
		form.findViewById(R.id.tv_fabu).performClick();
		waitFor(() -> "发布成功".equals(toast()));
		JSONObject posted = server.jobs.get(0);
		assertEquals("代买早餐", posted.getString("name"));
		assertEquals("两个\"肉\"包子", posted.getJSONArray("descr").getJSONObject(0).getString("value"));
		assertEquals(101, posted.getIntValue("distId"));
		assertEquals(23, posted.getIntValue("workTypeId"));
		// The job list started after publishing is opened for real, and its only job leads to the
		// detail screen.
		MyZhaoShiListActivity list = open(MyZhaoShiListActivity.class, shadowOf(form).getNextStartedActivity());
		ZhaoShiDetailActivity detail = ListsTest.openOnlyZhaoShi(list);
		// The quick form posts today as both start and end, so the detail's period line reads
		// today-today in the Chinese date format.
		String today = CommonUtil.formatDateChinese(System.currentTimeMillis());
		assertEquals(today + "-" + today, text(detail, R.id.tv_zhouqi_time));
		// Ending the job and confirming the dialog sets the server status to 3.
		detail.findViewById(R.id.rb_jieshu).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> posted.getIntValue("status") == 3);
	}

	@Test
	public void previewPublishesAndClosesTheForm() throws Exception {
		FaBuZhaoShiActivity form = quickForm();
		form.findViewById(R.id.tv_yulan).performClick();
		Intent asked = shadowOf(form).getNextStartedActivity();
		ZhaoShiYuLanActivity preview = open(ZhaoShiYuLanActivity.class, asked);
		assertEquals("代买早餐", text(preview, R.id.tv_zhaoshi_what));
		assertEquals("两个包子", text(preview, R.id.tv_miaoshu));

		preview.findViewById(R.id.tv_fabu_yulan).performClick();
		waitFor(() -> "发布成功".equals(toast()));
		assertEquals("代买早餐", server.jobs.get(0).getString("name"));
		assertEquals(MyZhaoShiListActivity.class.getName(), next(preview));
		assertTrue(form.isFinishing());
	}

	@Test
	public void quickFormAsksBeforeLeaving() throws Exception {
		FaBuZhaoShiActivity form = open(FaBuZhaoShiActivity.class, intent(FaBuZhaoShiActivity.class));
		// Even an untouched form asks before leaving; accepting finishes it.
		form.findViewById(R.id.ll_header_left).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("这事儿还未被发布，现在返回会丢失编辑的信息！确定返回？", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(form::isFinishing);
	}

	@Test
	public void ownerTerminatesZhaoShi() throws Exception {
		// A job owned by the logged-in user, with dates as millisecond strings and descr in the
		// title/value array shape used for posts.
		JSONObject post = server.addJob(3, "帮忙搬家").fluentPut("userId", me.get("id")).fluentPut("workTypeId", 23)
				.fluentPut("dateFrom", "1435708800000").fluentPut("dateTo", "1435795200000")
				.fluentPut("descr", JSON.parseArray("[{\"title\":\"找事详情\",\"value\":\"周六搬家\"}]"));
		// Round-tripping through JSON turns the server record into the Job entity passed as the
		// "job" extra.
		Intent intent = intent(ZhaoShiDetailActivity.class).putExtra("job", JSON.parseObject(post.toJSONString(), Job.class));
		ZhaoShiDetailActivity detail = open(ZhaoShiDetailActivity.class, intent);
		// The owner's controls show only after the detail has loaded, so the test waits until
		// ll_zhongjie exists and is shown.
		waitFor(() -> detail.findViewById(R.id.ll_zhongjie) != null && detail.findViewById(R.id.ll_zhongjie).isShown());
		detail.findViewById(R.id.rb_zhongzhi).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("您将终止本次找事，所有报名都将失效！", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Confirming the stop dialog sets the server status to 0.
		waitFor(() -> post.getIntValue("status") == 0);
	}
}
