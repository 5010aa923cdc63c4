/*
 * Exercises the profile, label and résumé screens end to end under Robolectric. Each test builds a
 * real activity, drives its views with the click, type and toast helpers shared from LoginTest,
 * and then checks what the screen shows, the result it hands back, or the logged-in user's record
 * on the server that TestSupport starts. setUp gives every test the same starting point: a server,
 * an initialised local database, and a logged-in user whose server-side JSONObject is kept in
 * user. Writes made by the app can therefore be read straight back from that record. Where a save
 * or load has to complete before it can be checked, the test polls with waitFor instead of
 * asserting at once.
 */
package com.elvanor;

import static com.elvanor.LoginTest.assertStarted;
import static com.elvanor.LoginTest.click;
import static com.elvanor.LoginTest.nextStarted;
import static com.elvanor.LoginTest.toast;
import static com.elvanor.LoginTest.type;
import static com.elvanor.LoginTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.elvanor.activity.EditNicknameActivity;
import com.elvanor.activity.EditSignatureActivity;
import com.elvanor.activity.HomeActivity;
import com.elvanor.activity.LablesActivity;
import com.elvanor.activity.MyJianLiActivity;
import com.elvanor.activity.MyJianLiEditeActivity;
import com.elvanor.activity.MyResumeActivity;
import com.elvanor.activity.MyResumeYuLanActivity;
import com.elvanor.activity.PerInfoEditeActivity;
import com.elvanor.activity.ResumeEductionActivity;
import com.elvanor.activity.ResumeHangYeActivity;
import com.elvanor.activity.ResumeNameEditeActivity;
import com.elvanor.activity.SchoolChoseActivity;
import com.elvanor.activity.XiaoHuoBanJianLiActivity;
import com.elvanor.app.JobApp;
import com.elvanor.entity.PerUser;
import com.elvanor.entity.Region;
import com.elvanor.entity.School;
import com.elvanor.server.JobServer;
import com.elvanor.storage.DbInitializer;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The "me" tab, profile editing, labels and the résumé (jobs 44-59), driven from the screens against the server
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
	/**
	 * Its files map is read by the head-photo test to confirm that the upload arrived.
	 */
	private JobServer server;
	/**
	 * Server-side record of the logged-in user: assertions read saved fields from it, and some
	 * tests write fields into it before a screen loads them.
	 */
	private JSONObject user;
	private JobApp app;

	/**
	 * Runs before every test, in this order: start the server, initialise the local database, then
	 * log in and keep the returned user record.
	 */
	@Before
	public void setUp() {
		server = TestSupport.startServer();
		new DbInitializer(JobApp.getInstance()).init();
		user = TestSupport.loginAs("13800000001", "pw");
		app = JobApp.getInstance();
	}

	/**
	 * setup() takes the activity through create, start and resume, so its views are inflated and
	 * its listeners bound before the test touches them.
	 */
	private static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/**
	 * Works for any TextView subclass, EditText included. It throws ClassCastException if the id
	 * names some other kind of view.
	 */
	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * The editors in these tests use the header's right-hand area as their confirm/save action.
	 */
	private static void headerRight(Activity activity) {
		click(activity, R.id.ll_header_right);
	}

	@Test
	public void meTabShowsTheUserAndOpensTheResume() {
		// The nickname is set on the in-memory user before HomeActivity is built, so the me tab
		// renders it.
		app.getPerUser().nick = "小明";
		HomeActivity home = open(HomeActivity.class, new Intent());
		((RadioButton) home.findViewById(R.id.home_rb_info)).setChecked(true);
		// Runs queued main-looper work, so the tab switch has taken effect before the nickname is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("小明", text(home, R.id.tv_nick));
		click(home, R.id.tv_jianli);
		assertStarted(MyResumeActivity.class, nextStarted());
	}

	@Test
	public void profileNeedsANameAndClosingTheSexDialogSavesIt() {
		PerInfoEditeActivity edit = open(PerInfoEditeActivity.class, new Intent());
		// With the name still empty, saving is refused with the required-name toast.
		click(edit, R.id.bt_save);
		assertEquals("亲，姓名为必填项", toast());
		// Choosing male in the sex dialog is enough to save. No save button is pressed, yet the
		// local user and then the server record both end up with gender 男.
		click(edit, R.id.re_sex);
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_man).performClick();
		waitFor(() -> "男".equals(app.getPerUser().gender));
		assertEquals("男", user.getString("gender"));
	}

	@Test
	public void schoolChooserListsTheProvincesSchoolsAndReturnsThePick() {
		// Province 2 decides which schools the chooser lists. The seeded data gives three there,
		// with 复旦大学 first.
		app.getPerUser().nowProvinceId = 2;
		SchoolChoseActivity chooser = open(SchoolChoseActivity.class, new Intent().putExtra("data", "school"));
		ListView list = (ListView) chooser.findViewById(R.id.lv_school);
		assertEquals(3, list.getAdapter().getCount());
		// Picking a row finishes the chooser with result code 200 and the School object as the
		// serializable extra "school".
		shadowOf(list).performItemClick(0);
		assertEquals(200, shadowOf(chooser).getResultCode());
		assertEquals("复旦大学", ((School) shadowOf(chooser).getResultIntent().getSerializableExtra("school")).name);
	}

	@Test
	public void nicknameIsSavedOnTheServer() {
		EditNicknameActivity edit = open(EditNicknameActivity.class, new Intent());
		type(edit, R.id.ed_nick, "小红");
		// The counter shows the typed length over a 15-character limit, so two characters read
		// 2/15.
		assertEquals("2/15", text(edit, R.id.tv_num));
		headerRight(edit);
		// The editor finishes once its save is done, so waiting on isFinishing orders the server
		// read after the save.
		waitFor(edit::isFinishing);
		assertEquals("小红", user.getString("nick"));
	}

	@Test
	public void signatureIsSavedOnTheServer() {
		EditSignatureActivity edit = open(EditSignatureActivity.class, new Intent());
		type(edit, R.id.ed_signature, "认真做事");
		headerRight(edit);
		waitFor(edit::isFinishing);
		assertEquals("认真做事", user.getString("sign"));
	}

	@Test
	public void croppedHeadPhotoIsUploadedAndSetOnTheProfile() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		PerInfoEditeActivity edit = open(PerInfoEditeActivity.class, new Intent());
		click(edit, R.id.iv_head_ed);
		Bitmap photo = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
		// Replays the photo result: request code 106 and a 30×30 bitmap under "data". The upload
		// is confirmed once the server's files map holds the key that the local user's head now
		// names, and the server profile must carry that same key.
		shadowOf(edit).callOnActivityResult(106, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		waitFor(() -> server.files.containsKey(app.getPerUser().head));
		assertEquals(app.getPerUser().head, user.getString("head"));
	}

	@Test
	public void labelsAreCappedAtTenAndReturnedToTheProfile() {
		// tagList is a static field, so it is reset explicitly before the label screen opens.
		MyJianLiEditeActivity.tagList = null;
		// Ten space-separated tags already reach the cap, so adding the first grid entry is
		// refused with the ten-label toast.
		app.getPerUser().tag = "a b c d e f g h i j";
		LablesActivity labels = open(LablesActivity.class, new Intent());
		GridView grid = (GridView) labels.findViewById(R.id.gv_lables);
		shadowOf(grid).performItemClick(0);
		assertEquals("亲，您只能贴10个标签给自己", toast());
		// With one tag, the same tap is accepted. After confirming, the static
		// PerInfoEditeActivity.tags holds the existing tag followed by the new one, 型男.
		app.getPerUser().tag = "a";
		labels = open(LablesActivity.class, new Intent());
		grid = (GridView) labels.findViewById(R.id.gv_lables);
		shadowOf(grid).performItemClick(0);
		headerRight(labels);
		assertEquals(Arrays.asList("a", "型男"), PerInfoEditeActivity.tags);
	}

	@Test
	public void partnerResumeShowsTheirProfile() {
		// The partner is a second server user. Only their id goes to the screen, which fetches the
		// profile itself, hence the wait on the nickname.
		JSONObject partner = server.addUser("13800000002", "pw").fluentPut("nick", "小伙伴").fluentPut("major", "数学")
				.fluentPut("head", "head.jpg");
		XiaoHuoBanJianLiActivity resume = open(XiaoHuoBanJianLiActivity.class,
				new Intent().putExtra("userId", partner.getIntValue("id")));
		waitFor(() -> "小伙伴".equals(text(resume, R.id.tv_nick)));
		assertEquals("数学", text(resume, R.id.tv_domain));
	}

	@Test
	public void resumeLoadsEditsAndSaves() {
		// The data is seeded on the server record, not the local user, so the values shown must
		// come from the screen's own load.
		user.fluentPut("name", "张三").fluentPut("email", "z@example.com");
		MyResumeActivity resume = open(MyResumeActivity.class, new Intent());
		waitFor(() -> "张三".equals(text(resume, R.id.tv_resume_name)));
		assertEquals("z@example.com", text(resume, R.id.tv_resume_email));
		// Replays a field editor's return (request code 1000, result code 1001) carrying a new
		// name, which the following save then sends.
		shadowOf(resume).callOnActivityResult(1000, 1001, new Intent().putExtra("name", "李四"));
		click(resume, R.id.resume_btn_save);
		waitFor(() -> "亲，简历保存成功。".equals(toast()));
		assertEquals("李四", user.getString("name"));
	}

	@Test
	public void fieldEditorChecksTheEmailAndReturnsIt() {
		// With this title the editor checks the input as an e-mail address. The resultCode extra
		// is handed back unchanged as the result code, here 1002.
		ResumeNameEditeActivity edit = open(ResumeNameEditeActivity.class, new Intent().putExtra("title", "电子邮箱编辑")
				.putExtra("resultCode", 1002));
		type(edit, R.id.ed_resume_name, "not-an-email");
		headerRight(edit);
		assertEquals("亲，您的邮箱格式不正确", toast());
		type(edit, R.id.ed_resume_name, "a@example.com");
		headerRight(edit);
		assertEquals(1002, shadowOf(edit).getResultCode());
		assertEquals("a@example.com", shadowOf(edit).getResultIntent().getStringExtra("name"));
	}

	@Test
	public void educationRowIsReturnedAsJson() {
		ResumeEductionActivity edit = open(ResumeEductionActivity.class, new Intent());
		// Each date field opens a picker popup, and sure is pressed without scrolling. Start and
		// end therefore get the same picker value.
		for (int id : new int[] {R.id.tv_edu_start1, R.id.tv_edu_end1}) {
			click(edit, id);
			shadowOf(JobApp.getInstance()).getLatestPopupWindow().getContentView().findViewById(R.id.sure).performClick();
		}
		type(edit, R.id.ed_edu_sc1, "复旦大学 数学");
		headerRight(edit);
		assertEquals(1009, shadowOf(edit).getResultCode());
		// The JSON keeps only the yyyy-MM part, the first seven characters of the shown date. The
		// expected from and to are both built from it.
		String month = text(edit, R.id.tv_edu_start1).substring(0, 7);
		// The comparison is on the exact string, so key order and punctuation must match what the
		// screen emits.
		assertEquals("[{\"descr\":\"复旦大学 数学\",\"from\":\"" + month + "\",\"to\":\"" + month + "\"}]",
				shadowOf(edit).getResultIntent().getStringExtra("name"));
	}

	@Test
	public void industriesPickUpToThree() {
		ResumeHangYeActivity pick = open(ResumeHangYeActivity.class, new Intent());
		ListView list = (ListView) pick.findViewById(R.id.lv_resume);
		// Four picks at positions 2 to 5. The fourth is refused with the at-most-three toast, and
		// the three accepted rows come back as "2,3,4" under "hangyeId".
		for (int position : new int[] {2, 3, 4, 5}) {
			shadowOf(list).performItemClick(position);
		}
		assertEquals("亲，最多只能选3个。", toast());
		headerRight(pick);
		assertEquals(200, shadowOf(pick).getResultCode());
		assertEquals("2,3,4", shadowOf(pick).getResultIntent().getStringExtra("hangyeId"));
	}

	@Test
	public void previewShowsTheResumeAndSavesIt() {
		// The preview receives the résumé as a PerUser extra plus an empty path. Saving from it
		// writes name and email to the server record.
		PerUser resume = new PerUser();
		resume.name = "王五";
		resume.email = "w@example.com";
		MyResumeYuLanActivity preview = open(MyResumeYuLanActivity.class,
				new Intent().putExtra("perUser", resume).putExtra("path", ""));
		assertEquals("王五", text(preview, R.id.tv_resume_name));
		click(preview, R.id.resume_btn_yulan);
		waitFor(() -> "亲，简历保存成功。".equals(toast()));
		assertEquals("王五", user.getString("name"));
		assertEquals("w@example.com", user.getString("email"));
	}

	@Test
	public void resumeCardSavesAndOpensItsEditorWhichSaves() {
		// The server record and the local user are seeded with the same head, student card, school
		// and year. The last assertion then shows that these keep their values through several
		// saves.
		user.fluentPut("head", "112.jpg").fluentPut("studentCard", "s.jpg").fluentPut("year", 2023).put("schoolId", 2);
		PerUser me = app.getPerUser();
		me.name = "赵六";
		me.head = "112.jpg";
		me.studentCard = "s.jpg";
		me.schoolId = 2;
		me.year = 2023;
		MyJianLiActivity card = open(MyJianLiActivity.class, new Intent());
		assertEquals("赵六", text(card, R.id.ed_name));
		headerRight(card);
		// The card's header action launches the editor, and that intent is replayed into a real
		// MyJianLiEditeActivity.
		Intent next = nextStarted();
		assertStarted(MyJianLiEditeActivity.class, next);
		MyJianLiEditeActivity edit = open(MyJianLiEditeActivity.class, next);
		type(edit, R.id.ed_name, "赵七");
		// In the editor, re_header_right3 saves: it toasts 修改已保存, returns 200 and finishes.
		click(edit, R.id.re_header_right3);
		waitFor(edit::isFinishing);
		assertEquals("修改已保存", toast());
		assertEquals(200, shadowOf(edit).getResultCode());
		assertEquals("赵七", user.getString("name"));
		// The school row only launches the chooser here. No result is fed back, so schoolId stays
		// 2.
		click(card, R.id.re_school);
		assertStarted(SchoolChoseActivity.class, nextStarted());
		type(card, R.id.ed_name, "赵八");
		click(card, R.id.bt_save);
		waitFor(() -> "赵八".equals(user.getString("name")));
		// With cityId set to 36, the next save also sends district 101, which is checked on the
		// server record.
		app.getPerUser().cityId = 36;
		type(card, R.id.ed_name, "赵九");
		click(card, R.id.bt_save);
		waitFor(() -> "赵九".equals(user.getString("name")));
		assertEquals("101", user.getString("distId"));
		click(card, R.id.re_city);
		Region nanjing = new Region();
		nanjing.id = 37;
		nanjing.parentId = 3;
		nanjing.name = "南京";
		// Feeds back a picked region, id 37 with parent 3, under "region" with code 200. After the
		// next save the server holds province 3, city 37 and district 121.
		shadowOf(card).receiveResult(nextStarted(), 200, new Intent().putExtra("region", nanjing));
		type(card, R.id.ed_name, "赵十");
		click(card, R.id.bt_save);
		waitFor(() -> "赵十".equals(user.getString("name")));
		assertEquals("3 37 121", user.getString("provinceId") + " " + user.getString("cityId") + " " + user.getString("distId"));
		// nick reads back as the login phone, and head, card, school and year still hold the
		// values seeded at the start.
		assertEquals("13800000001 112.jpg s.jpg 2 2023", user.getString("nick") + " " + user.getString("head") + " "
				+ user.getString("studentCard") + " " + user.getString("schoolId") + " " + user.getString("year"));
	}
}
