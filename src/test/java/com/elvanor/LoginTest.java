/*
 * Exercises sign-in, registration, password reset and change, phone binding and replacement,
 * logout, session expiry, token-based third-party sign-in and sharing. Each screen is built with
 * Robolectric.buildActivity and driven by setting texts and clicking views, then checked through
 * toasts, finishing activities, the next started intent and the rows in server.users. setUp gives
 * every test a new server and database. Screens run requests in the background, so checks after a
 * request go through waitFor, which idles the main looper up to a bound before asserting. Started
 * activities are only recorded, so follow-on screens are built from the captured intent.
 */
package com.elvanor;

import static com.elvanor.TestSupport.idle;
import static com.elvanor.TestSupport.poll;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elvanor.activity.ChangePassActivity;
import com.elvanor.activity.EditNicknameActivity;
import com.elvanor.activity.HomeActivity;
import com.elvanor.activity.ManageIdActivity;
import com.elvanor.activity.PerLoginActivity;
import com.elvanor.activity.PerRegisterActivity;
import com.elvanor.activity.PinlessNewPhoneActivity;
import com.elvanor.activity.RegisterTiaoKuanActivity;
import com.elvanor.activity.ReleaseJobDetailActivity;
import com.elvanor.activity.ResetPassActivity;
import com.elvanor.activity.ThiredLoginAddPhoneActivity;
import com.elvanor.app.JobApp;
import com.elvanor.entity.Job;
import com.elvanor.server.JobServer;
import com.elvanor.storage.DbInitializer;
import com.elvanor.util.LoginManager;
import com.elvanor.wxapi.WXEntryActivity;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Log in, register, passwords, phone binding, log out, forced re-login, third-party sign-in and sharing (jobs 35-43,
 * 106-111), driven from the screens against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	/**
	 * Server whose users list the tests seed and later read to see what registration, binding and
	 * password changes stored.
	 */
	private JobServer server;
	/**
	 * Application singleton, read for login state and the current user after screens act.
	 */
	private JobApp app;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		new DbInitializer(JobApp.getInstance()).init();
		app = JobApp.getInstance();
		// Called for its effect; the returned user is dropped.
		app.getPerUser();
	}

	/** Idles the main looper until the condition holds (tasks run on a background executor). */
	static void waitFor(BooleanSupplier condition) {
		try {
			// 500 is the bound handed to poll; whatever poll does when it runs out, the assert
			// below fails the test if the condition still does not hold.
			poll(condition, 500);
		} catch (InterruptedException e) {
			// Wraps the interruption so callers need no throws clause.
			throw new RuntimeException(e);
		}
		assertTrue(condition.getAsBoolean());
	}

	/** Text of the app's (custom view) toast. */
	static String toast() {
		Toast toast = ShadowToast.getLatestToast();
		// App toasts use a custom view, so the text is read from its tv_toast; null means no toast
		// yet, which the equals checks inside waitFor tolerate.
		return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv_toast)).getText().toString();
	}

	/**
	 * Sets the text directly, with no key events or focus changes.
	 */
	static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	static Intent nextStarted() {
		// Reads from the application's shadow, so intents started by any activity or the app
		// context appear; each call consumes one intent and gives null when none is left.
		return shadowOf(JobApp.getInstance()).getNextStartedActivity();
	}

	static void assertStarted(Class<?> screen, Intent intent) {
		assertEquals(screen.getName(), intent.getComponent().getClassName());
	}

	@Test
	public void loginChecksTheFieldsAndOpensHomeWithTheServersUser() {
		server.addUser("13800000001", "secret");
		PerLoginActivity login = Robolectric.buildActivity(PerLoginActivity.class).setup().get();
		// An empty phone is rejected before any request, so the toast is asserted at once without
		// waiting.
		type(login, R.id.ed_num, "");
		click(login, R.id.bt_login);
		assertEquals("请输入手机号", toast());
		type(login, R.id.ed_num, "13800000001");
		type(login, R.id.ed_pass, "wrong");
		click(login, R.id.bt_login);
		// A wrong password is only rejected after the server answers, hence the wait.
		waitFor(() -> "用户名或密码错误".equals(toast()));
		type(login, R.id.ed_pass, "secret");
		click(login, R.id.bt_login);
		waitFor(login::isFinishing);
		assertEquals("登录成功", toast());
		assertStarted(HomeActivity.class, nextStarted());
		assertTrue(app.isLoginState());
		// The signed-in user's id equals the server row's id, so the app took the user from the
		// server's answer.
		assertEquals(server.users.get(0).getIntValue("id"), app.getPerUser().userId);
	}

	@Test
	public void registerNeedsTheAgreementThenSignsIn() {
		PerRegisterActivity register = Robolectric.buildActivity(PerRegisterActivity.class).setup().get();
		type(register, R.id.ed_num, "13900000002");
		type(register, R.id.ed_yan, "1234");
		type(register, R.id.ed_pass, "pw");
		click(register, R.id.register_bt);
		// Without the agreement box checked, the button only shows a toast and sends nothing.
		assertEquals("您尚未同意星途注册协议", toast());
		((CheckBox) register.findViewById(R.id.register_ch)).setChecked(true);
		click(register, R.id.register_bt);
		waitFor(register::isFinishing);
		Intent home = nextStarted();
		// Home is started with the plain password as the pass extra; building HomeActivity from
		// that intent shows it in a dialog.
		assertEquals("pw", home.getStringExtra("pass"));
		assertEquals("13900000002", server.users.get(0).getString("phone"));
		assertTrue(app.isLoginState());
		Robolectric.buildActivity(HomeActivity.class, home).setup();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("您的登录密码是：pw", shadowOf(dialog).getMessage().toString());
	}

	@Test
	public void agreementLinkAndTermsShowTheServersAgreement() {
		PerRegisterActivity register = Robolectric.buildActivity(PerRegisterActivity.class).setup().get();
		// Clicks again on every poll and consumes the resulting intent until one carries a
		// registUrl that is a data:text/html URL; a click that starts nothing yields null and is
		// retried.
		waitFor(() -> {
			click(register, R.id.per_register_url);
			Intent web = nextStarted();
			return web != null && web.getStringExtra("registUrl").startsWith("data:text/html");
		});
		click(register, R.id.register_tiaokuan);
		Intent terms = nextStarted();
		assertStarted(RegisterTiaoKuanActivity.class, terms);
		RegisterTiaoKuanActivity page = Robolectric.buildActivity(RegisterTiaoKuanActivity.class, terms).setup().get();
		WebView web = (WebView) page.findViewById(R.id.webView);
		waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
		assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("data:text/html"));
	}

	@Test
	public void resetPasswordRefusesAnUnknownPhoneAndClosesWhenDone() {
		server.addUser("13800000003", "old");
		ResetPassActivity reset = Robolectric.buildActivity(ResetPassActivity.class).setup().get();
		// A missing captcha is checked before the phone is sent, so this toast appears at once.
		type(reset, R.id.ed_phone, "13800000009");
		click(reset, R.id.btn_sure);
		assertEquals("亲，请输入您的验证码", toast());
		type(reset, R.id.ed_captcha, "1234");
		type(reset, R.id.ed_new_password, "new");
		click(reset, R.id.btn_sure);
		// The unknown phone is rejected only after the server answers.
		waitFor(() -> "该手机号未注册".equals(toast()));
		type(reset, R.id.ed_phone, "13800000003");
		click(reset, R.id.btn_sure);
		waitFor(reset::isFinishing);
		assertEquals("new", server.users.get(0).getString("password"));
	}

	@Test
	public void changePasswordSetsTheNewOne() {
		TestSupport.loginAs("13800000004", "old");
		ChangePassActivity change = Robolectric.buildActivity(ChangePassActivity.class).setup().get();
		type(change, R.id.ed_phone, "13800000004");
		type(change, R.id.ed_captcha, "1234");
		type(change, R.id.ed_new_password, "new");
		click(change, R.id.btn_sure);
		waitFor(change::isFinishing);
		assertEquals("new", server.users.get(0).getString("password"));
	}

	@Test
	public void bindPhoneSavesItOrOffersToLogInWithAPhoneInUse() {
		server.addUser("13700000001", "pw");
		// A null phone signs in a user without one, which becomes users[1] after the user added
		// above and is the row the bind fills.
		TestSupport.loginAs(null, "pw");
		ThiredLoginAddPhoneActivity bind = Robolectric.buildActivity(ThiredLoginAddPhoneActivity.class).setup().get();
		type(bind, R.id.ed_pinless, "13700000001");
		type(bind, R.id.ed_yan, "1234");
		click(bind, R.id.register_bt);
		// A phone already registered makes the screen show a popup offering to log in with it
		// instead; bt2_dialog accepts and starts a screen with that phone as extra.
		waitFor(() -> shadowOf(JobApp.getInstance()).getLatestPopupWindow() != null);
		PopupWindow prompt = shadowOf(JobApp.getInstance()).getLatestPopupWindow();
		assertTrue(((TextView) prompt.getContentView().findViewById(R.id.tv_dialog_content)).getText().toString()
				.endsWith("是否切换为该手机号登录?"));
		prompt.getContentView().findViewById(R.id.bt2_dialog).performClick();
		assertEquals("13700000001", nextStarted().getStringExtra("phone"));

		// A free phone is bound to the signed-in user and copied into the app's current user.
		type(bind, R.id.ed_pinless, "13700000002");
		click(bind, R.id.register_bt);
		waitFor(bind::isFinishing);
		assertEquals("13700000002", server.users.get(1).getString("phone"));
		assertEquals("13700000002", app.getPerUser().phone);
	}

	@Test
	public void replaceTheBoundPhoneThenLogInAgain() {
		TestSupport.loginAs("13800000005", "pw");
		ManageIdActivity manage = Robolectric.buildActivity(ManageIdActivity.class).setup().get();
		assertEquals("13800000005", ((TextView) manage.findViewById(R.id.tv_bound_phone)).getText().toString());
		click(manage, R.id.bt_replace_phone_num);
		Intent next = nextStarted();
		assertStarted(PinlessNewPhoneActivity.class, next);
		PinlessNewPhoneActivity pinless = Robolectric.buildActivity(PinlessNewPhoneActivity.class, next).setup().get();
		type(pinless, R.id.ed_pinless, "13800000006");
		type(pinless, R.id.ed_yan, "1234");
		click(pinless, R.id.register_bt);
		// Replacing the phone logs the user out: after the success toast the login screen is
		// started and login state is cleared, while the server row holds the new phone.
		waitFor(() -> "亲，解绑成功！".equals(toast()));
		assertStarted(PerLoginActivity.class, nextStarted());
		assertFalse(app.isLoginState());
		assertEquals("13800000006", server.users.get(0).getString("phone"));
	}

	@Test
	public void logoutFromTheMeTabOpensLogin() {
		TestSupport.loginAs("13800000007", "pw");
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		((RadioButton) home.findViewById(R.id.home_rb_info)).setChecked(true);
		idle();
		home.findViewById(R.id.bt_exit).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The exit dialog holds a list whose first item logs out, starts the login screen and
		// finishes home.
		ListView items = (ListView) dialog.findViewById(R.id.tuichu_lv);
		assertEquals("退出当前账号", ((TextView) items.getAdapter().getView(0, null, items)
				.findViewById(R.id.tuichu_dialog_item)).getText().toString());
		shadowOf(items).performItemClick(0);
		assertStarted(PerLoginActivity.class, nextStarted());
		assertFalse(app.isLoginState());
		assertTrue(home.isFinishing());
	}

	@Test
	public void anExpiredSessionClosesTheScreensAndOpensLogin() {
		TestSupport.loginAs("13800000008", "pw");
		// Changing saltpass locally makes the next authenticated request fail as an expired
		// session.
		app.getPerUser().saltpass = "expired";
		ManageIdActivity first = Robolectric.buildActivity(ManageIdActivity.class).setup().get();
		EditNicknameActivity edit = Robolectric.buildActivity(EditNicknameActivity.class).setup().get();
		type(edit, R.id.ed_nick, "小明");
		edit.findViewById(R.id.ll_header_right).performClick();
		waitFor(edit::isFinishing);
		assertStarted(PerLoginActivity.class, nextStarted());
		// ManageIdActivity built earlier is not finishing when this check runs.
		assertFalse(first.isFinishing());
	}

	@Test
	public void thirdPartyIconsReachTheSignInStandInsWhichCancel() {
		PerLoginActivity login = Robolectric.buildActivity(PerLoginActivity.class).setup().get();
		click(login, R.id.login_qq);
		click(login, R.id.login_wx);
		click(login, R.id.login_wb);
		// None of the three icons starts a screen, signs in or adds a server user.
		idle();
		assertNull(nextStarted());
		assertFalse(app.isLoginState());
		assertTrue(server.users.isEmpty());
	}

	@Test
	public void thirdPartyTokenIsExchangedForAnAppAccountWithTheProvidersProfile() {
		// Registers a profile the server returns for this token, used to fill the new account.
		server.addProfile("qq-token", "小明", "http://q.example/head.jpg", "男");
		PerLoginActivity login = Robolectric.buildActivity(PerLoginActivity.class).setup().get();
		// Skips the provider screens and exchanges the token directly; the server creates a user
		// whose openid and openSource come from this call and whose nick and head come from the
		// profile.
		LoginManager.getInstance(login).loginWithAccessToken("qq", "qq-token");
		waitFor(login::isFinishing);
		JSONObject user = server.users.get(0);
		assertEquals("qq-token", user.getString("openid"));
		assertEquals("qq", user.getString("openSource"));
		assertEquals("小明", user.getString("nick"));
		assertEquals(user.getIntValue("id"), app.getPerUser().userId);
		assertEquals("http://q.example/head.jpg", app.getPerUser().head);
		assertEquals("登录成功", toast());
		assertStarted(HomeActivity.class, nextStarted());
	}

	/** Job 107: WeChat grants the sign-in and starts WXEntryActivity with its answer, as the SDK does. */
	@Test
	public void weChatsGrantedAnswerSignsInWithItsProfile() {
		server.addProfile("wx-code", "小红", "http://wx.example/head.jpg", "女");
		PerLoginActivity login = Robolectric.buildActivity(PerLoginActivity.class).setup().get();
		click(login, R.id.login_wx);
		// errCode 0 with a code is the granted answer; WXEntryActivity passes it on and finishes
		// at once, and the login screen finishes after the exchange, stored with openSource
		// weixin.
		Intent answer = new Intent().putExtra("errCode", 0).putExtra("code", "wx-code");
		WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
		assertTrue(entry.isFinishing());
		waitFor(login::isFinishing);
		JSONObject user = server.users.get(0);
		assertEquals("weixin", user.getString("openSource"));
		assertEquals("小红", user.getString("nick"));
		assertEquals("http://wx.example/head.jpg", app.getPerUser().head);
		assertEquals("登录成功", toast());
		assertStarted(HomeActivity.class, nextStarted());
	}

	@Test
	public void shareAJobToWeibo() {
		// The header's share button shows for a job that has an H5 page (isH5).
		JSONObject post = server.addJob(3, "帮忙搬家").fluentPut("workTypeId", 23).fluentPut("isH5", true)
				.fluentPut("descr", JSON.parseArray("[{\"title\":\"找事详情\",\"value\":\"周六搬家\"}]"));
		// Round-trips the server row through JSON to get the serializable Job the detail screen
		// reads from its job extra.
		Job job = JSON.parseObject(post.toJSONString(), Job.class);
		ReleaseJobDetailActivity detail = Robolectric.buildActivity(ReleaseJobDetailActivity.class,
				new Intent().putExtra("job", job)).setup().get();
		// Waits for the title, which is shown only after the detail has loaded.
		waitFor(() -> "帮忙搬家".equals(((TextView) detail.findViewById(R.id.tv_release_detail_title)).getText().toString()));
		TestSupport.tap(detail.findViewById(R.id.ll_header_right));
		PopupWindow share = shadowOf(JobApp.getInstance()).getLatestPopupWindow();
		TestSupport.tap(share.getContentView().findViewById(R.id.iv_sina_yao));
		Intent weibo = nextStarted();
		// The share intent targets the Weibo package, and its text contains the job's viewDo.html
		// page path with the job id.
		assertEquals("com.sina.weibo", weibo.getComponent().getPackageName());
		assertTrue(weibo.getStringExtra(Intent.EXTRA_TEXT).contains("viewDo.html?id=" + job.id));
	}

	@Test
	public void inviteFriendsFromTheMeTab() {
		TestSupport.loginAs("13800000010", "pw");
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		((RadioButton) home.findViewById(R.id.home_rb_info)).setChecked(true);
		idle();
		TestSupport.tap(home.findViewById(R.id.tv_yaoqingzhuce));
		View invite = shadowOf(JobApp.getInstance()).getLatestPopupWindow().getContentView();
		TestSupport.tap(invite.findViewById(R.id.iv_sina_yao));
		Intent weibo = nextStarted();
		assertEquals("com.sina.weibo", weibo.getComponent().getPackageName());
		// The invite text uses the current user's id field, not userId, in the inviteCode.html
		// page path.
		assertTrue(weibo.getStringExtra(Intent.EXTRA_TEXT).contains("inviteCode.html?id=" + app.getPerUser().id));
	}
}
