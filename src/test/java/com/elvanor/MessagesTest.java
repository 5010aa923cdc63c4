/*
 * Robolectric tests that drive the message tabs, broadcast detail, settings, update dialog,
 * feedback, about and web screens against a test server, then check the screen and the server's
 * lists. Before each test, setUp starts a new server, initialises the database and signs in one
 * user. The seeded messages go to that user's id. openMessages, openNotes and rowText read the
 * tab's list through its header row, so every list position here counts that header as position 0.
 */
package com.elvanor;

import static com.elvanor.HomeTest.drag;
import static com.elvanor.HomeTest.nextActivity;
import static com.elvanor.HomeTest.waitFor;
import static com.elvanor.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.elvanor.activity.AboutActivity;
import com.elvanor.activity.BroadDetailActivity;
import com.elvanor.activity.HomeActivity;
import com.elvanor.activity.JobDetailCompanyActivity;
import com.elvanor.activity.SelfupdateActivity;
import com.elvanor.activity.ShezhiActivity;
import com.elvanor.activity.WebActivity;
import com.elvanor.activity.WebViewActivity;
import com.elvanor.activity.YiJianActivity;
import com.elvanor.app.JobApp;
import com.elvanor.entity.Message;
import com.elvanor.entity.MsgState;
import com.elvanor.imageloader.ImageCache;
import com.elvanor.server.JobServer;
import com.elvanor.storage.DbInitializer;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.db.sqlite.Selector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Jobs 83-92 and 104-105: message lists, broadcasts, settings, cache, update, feedback, about and web pages.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
	/**
	 * The test server the tests seed (users, messages, version, notes) and later inspect
	 * (messages, feedbacks) to confirm what the app sent.
	 */
	JobServer server;
	/**
	 * The signed-in user's record; its id is the recipient of every seeded private and system
	 * message.
	 */
	JSONObject me;

	@Before
	public void setUp() {
		// A new server, a freshly initialised database and a new login for every test keep
		// messages, read marks and deletions from one test out of the next.
		server = TestSupport.startServer();
		new DbInitializer(JobApp.getInstance()).init();
		me = TestSupport.loginAs("13800000001", "secret");
	}

	/** Opens home on the 消息 tab and waits for the first rows of the 私信 list. */
	ListView openMessages(HomeActivity home, int rows) throws InterruptedException {
		// The community radio button is what switches home to the message tab.
		home.findViewById(R.id.home_rb_community).performClick();
		// The pull-to-refresh widget wraps the real ListView; the tests read rows and click on
		// that inner list.
		ListView list = ((PullToRefreshListView) home.findViewById(R.id.pull_lv)).getRefreshableView();
		// The count includes the header row, so rows = 1 waits until the count is at least 2,
		// meaning the header plus one message.
		waitFor(() -> list.getAdapter().getCount() > rows);
		return list;
	}

	/** The text of view id in the row at position (the list's header row is position 0). */
	static String rowText(ListView list, int position, int id) {
		// Unwraps the header adapter so rows are built by the data adapter alone, which has no
		// header row.
		ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		// Shifts by one for the header: position 1 is the data adapter's item 0. Passing a null
		// convertView binds a fresh row from the adapter's current data.
		return ((TextView) rows.getView(position - 1, null, list).findViewById(id)).getText().toString();
	}

	@Test
	public void messageTabsShowTheirListsAndPullDownFindsNothingNewer() throws Exception {
		// The nick is what the private-message row shows as the sender.
		JSONObject sender = server.addUser("13800000002", "secret").fluentPut("nick", "小红");
		// Pointing userId at the sender makes the row read as a reply from that sender, checked on
		// the next assertion.
		server.addMessage("user", me.getIntValue("id"), "你好", "").put("userId", sender.get("id"));
		server.addMessage("sys", me.getIntValue("id"), "审核通过", "");
		// The note is addressed to 0 rather than to the user, yet it still appears on the
		// broadcast tab.
		server.addMessage("note", 0, "暑期活动", "报名开始");
		HomeActivity home = HomeTest.openHome(0);
		ListView list = openMessages(home, 1);
		assertEquals("回复@小红：你好", rowText(list, 1, R.id.tv_msg1));
		home.findViewById(R.id.rb_bro).performClick();
		// The count alone can't show the tab switched: the private tab also had 2 (header plus one
		// message). The row text must change as well.
		waitFor(() -> list.getAdapter().getCount() == 2 && "暑期活动".equals(rowText(list, 1, R.id.tv_nick)));
		assertEquals("报名开始", rowText(list, 1, R.id.tv_content));
		home.findViewById(R.id.rb_sys).performClick();
		// Same double wait as for the broadcast tab, since each tab shows a header plus one row.
		waitFor(() -> list.getAdapter().getCount() == 2 && "审核通过".equals(rowText(list, 1, R.id.tv_msg1)));
		assertEquals("审核通过", rowText(list, 1, R.id.tv_msg1));
		// Dragging the list's parent, the pull-to-refresh widget, down by 100 triggers a refresh.
		// The refresh finds nothing newer than the one system message.
		drag((View) list.getParent(), 100);
		waitFor(() -> "亲，已是最新一条".equals(toast()));
		assertEquals("亲，已是最新一条", toast());
	}

	@Test
	public void openingAMessageOpensItsJobAndMarksItRead() throws Exception {
		JSONObject job = DetailTest.companyJob(server, "传单派发员");
		JSONObject msg = server.addMessage("user", me.getIntValue("id"), "有人报名", "");
		// taskType 1 with the job's id as targetId links the message to that job, so opening it
		// leads to the company job's detail.
		msg.put("taskType", 1);
		msg.put("targetId", job.getIntValue("id"));
		ListView list = openMessages(HomeTest.openHome(0), 1);
		// Position 1 on the header-wrapped adapter is the only message; its unread dot must show
		// before the click.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals(View.VISIBLE, row.findViewById(R.id.iv_point).getVisibility());
		list.performItemClick(row, 1, 1);
		Intent detail = shadowOf(JobApp.getInstance()).getNextStartedActivity();
		assertEquals(JobDetailCompanyActivity.class.getName(), detail.getComponent().getClassName());
		DetailTest.detailShows(detail, "传单派发员", "星途科技");
		// Reading a message stores a MsgState row keyed by its msgId.
		assertNotNull(JobApp.getInstance().getDbManager().findFirst(Selector.from(MsgState.class)
				.where("msgId", "=", msg.getIntValue("id"))));
		// A freshly bound row for the same message now hides the dot.
		assertEquals(View.GONE, list.getAdapter().getView(1, null, list).findViewById(R.id.iv_point).getVisibility());
	}

	@Test
	public void deletingAMessageRemovesItOnTheServer() throws Exception {
		JSONObject msg = server.addMessage("user", me.getIntValue("id"), "你好", "");
		ListView list = openMessages(HomeTest.openHome(0), 1);
		// A long click on position 1 with no view is enough to open the delete popup.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
		// bt2_dialog is the popup's confirm button.
		shadowOf(JobApp.getInstance()).getLatestPopupWindow().getContentView().findViewById(R.id.bt2_dialog).performClick();
		waitFor(() -> "已删除".equals(toast()));
		// Only the header row remains.
		assertEquals(1, list.getAdapter().getCount());
		assertFalse(server.messages.contains(msg));
	}

	/** The deleted note's id 210 holds the other note's id 10, which must stay shown. */
	@Test
	public void deletedNotesStayHiddenButStayOnTheServer() throws Exception {
		// The ids are set by hand so that one note's id contains the other's, as the comment above
		// explains.
		server.addMessage("note", 0, "旧通知", "").put("id", 10);
		JSONObject note = server.addMessage("note", 0, "暑期活动", "报名开始").fluentPut("id", 210);
		// Waits for more than 2 rows, meaning the header plus both notes.
		ListView list = openNotes(HomeTest.openHome(0), 2);
		// Position 1 holds 暑期活动, id 210: the row left afterwards is 旧通知.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
		shadowOf(JobApp.getInstance()).getLatestPopupWindow().getContentView().findViewById(R.id.bt2_dialog).performClick();
		// The row vanishes at once, with no wait, and nothing is removed on the server.
		assertEquals(2, list.getAdapter().getCount());
		assertTrue(server.messages.contains(note));
		// A new home screen reloads the notes, and the deleted one is still left out, so the
		// hiding outlives the screen.
		ListView again = openNotes(HomeTest.openHome(0), 1);
		assertEquals(2, again.getAdapter().getCount());
		assertEquals("旧通知", rowText(again, 1, R.id.tv_nick));
	}

	/**
	 * Opens the message tab and waits only for the header before switching to the broadcast tab.
	 * Then it waits for more than rows entries there.
	 */
	ListView openNotes(HomeActivity home, int rows) throws InterruptedException {
		ListView list = openMessages(home, 0);
		home.findViewById(R.id.rb_bro).performClick();
		waitFor(() -> list.getAdapter().getCount() > rows);
		return list;
	}

	@Test
	public void broadcastDetailShowsTheNote() throws Exception {
		// The Message passed in carries only the note's id; the detail screen loads title and
		// content itself, hence the wait.
		Message message = new Message();
		message.id = server.addMessage("note", 0, "暑期活动", "报名开始").getIntValue("id");
		BroadDetailActivity detail = Robolectric.buildActivity(BroadDetailActivity.class,
				new Intent().putExtra("message", message)).setup().get();
		TextView title = detail.findViewById(R.id.tv_title);
		waitFor(() -> "暑期活动".equals(title.getText().toString()));
		assertEquals("报名开始", ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());
	}

	@Test
	public void settingsShowCacheSizeAndClearingEmptiesTheCache() throws Exception {
		// 4096 bytes in the head image cache make the displayed size differ from the size shown
		// after clearing.
		File img = new File(ImageCache.getCachePath("head"), "a.jpg");
		img.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(img)) {
			out.write(new byte[4096]);
		}
		ShezhiActivity settings = Robolectric.buildActivity(ShezhiActivity.class).setup().get();
		TextView size = settings.findViewById(R.id.tv_num_m);
		String before = size.getText().toString();
		settings.findViewById(R.id.tv_qingchuhuancun).performClick();
		// The test waits for any change of the size text rather than a particular figure.
		waitFor(() -> !before.equals(size.getText().toString()));
		assertFalse(img.exists());
		settings.findViewById(R.id.tv_guanyushijianzhou).performClick();
		assertEquals(AboutActivity.class.getName(), nextActivity());
	}

	@Test
	public void newerServerVersionOpensTheUpdateDialogOnceAndItOpensTheDownload() throws Exception {
		// The server announces version v2.0 with a download link and a description.
		server.lastVersion = JSONObject.parseObject("{no:'v2.0',updateType:0,downs:'http://app.jobboard.example/a.apk',descr:'修复问题'}");
		HomeTest.openHome(0);
		waitFor(() -> SelfupdateActivity.class.getName().equals(nextActivity()));
		// The version is stored without its leading v, which records that the prompt was shown for
		// it.
		assertEquals("2.0", JobApp.getInstance().getPrefs().getNewVersionCodeTishiEd());
		// Built without any intent, the update screen still shows the server's description.
		SelfupdateActivity update = Robolectric.buildActivity(SelfupdateActivity.class).setup().get();
		assertEquals("修复问题", ((TextView) update.findViewById(R.id.tv_content)).getText().toString());
		// Confirming hands the download link to the system as an ACTION_VIEW intent.
		update.findViewById(R.id.tv_sure).performClick();
		Intent view = shadowOf(JobApp.getInstance()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://app.jobboard.example/a.apk", view.getDataString());
	}

	@Test
	public void settingsUpdateRowSaysUpToDateWithoutANewerVersion() throws Exception {
		ShezhiActivity settings = Robolectric.buildActivity(ShezhiActivity.class).setup().get();
		settings.findViewById(R.id.re_banbengengxin).performClick();
		assertEquals("亲，您已是最新版本", toast());
	}

	@Test
	public void feedbackIsRefusedWhenEmptyAndSentOtherwise() throws Exception {
		YiJianActivity feedback = Robolectric.buildActivity(YiJianActivity.class).setup().get();
		View send = feedback.findViewById(R.id.ll_header_right);
		// Sending with an empty field is refused with a toast and leaves the screen open.
		send.performClick();
		assertEquals("亲，意见不得为空哦", toast());
		((EditText) feedback.findViewById(R.id.ed_yijian)).setText("希望多些兼职");
		send.performClick();
		// A successful send closes the screen; the server then holds the text as the first
		// feedback.
		waitFor(feedback::isFinishing);
		assertEquals("亲，我们会尽快处理您的意见。", toast());
		assertEquals("希望多些兼职", server.feedbacks.get(0).getString("content"));
	}

	@Test
	public void aboutOpensFeedbackOnlyWhenLoggedIn() throws Exception {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		// The user is signed in by setUp, so the button opens the feedback screen.
		about.findViewById(R.id.bt_jianyi).performClick();
		assertEquals(YiJianActivity.class.getName(), nextActivity());
		// With the login state cleared, the same button only shows a toast.
		JobApp.getInstance().setLoginState(false);
		about.findViewById(R.id.bt_jianyi).performClick();
		assertEquals("亲，您还没登录", toast());
	}

	@Test
	public void webPagesLoadTheirUrls() throws Exception {
		// The url extra writes each slash as &slash. The page loads it with real slashes, as the
		// next assertion shows.
		WebActivity web = Robolectric.buildActivity(WebActivity.class,
				new Intent().putExtra("url", "http:&slash&slashapp.jobboard.example&slashevent")).setup().get();
		WebView page = web.findViewById(R.id.web_view);
		assertEquals("http://app.jobboard.example/event", shadowOf(page).getLastLoadedUrl());
		assertTrue(page.getSettings().getJavaScriptEnabled());
		// The agreement screen takes its address from registUrl and shows it in a different
		// WebView id.
		WebViewActivity agreement = Robolectric.buildActivity(WebViewActivity.class,
				new Intent().putExtra("registUrl", "http://app.jobs.example/agreement")).setup().get();
		assertEquals("http://app.jobs.example/agreement",
				shadowOf((WebView) agreement.findViewById(R.id.webView)).getLastLoadedUrl());
	}
}
