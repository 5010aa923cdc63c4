/*
 * Signs a user in with phone and password, or through QQ, WeChat or Weibo. initData pre-fills the
 * phone field and sets up the Tencent instance and two QQ listeners. Password login, registration
 * and password reset each use their own click listener class. The three third-party buttons come
 * to onClick here, which records loginType so that onActivityResult can send the returned result
 * to the matching SDK handler.
 */
package com.elvanor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.elvanor.R;
import com.elvanor.entity.PerUser;
import com.elvanor.util.AppConfig;
import com.elvanor.util.LoginManager;
import com.elvanor.util.StringUtil;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

/***
 * 功能概述:个人登录
 */
public class PerLoginActivity extends BaseActivity {
	// 手机号
	@ViewInject(R.id.ed_num)
	public EditText phoneEdit;
	// 密码
	@ViewInject(R.id.ed_pass)
	EditText passEdit;
	// 登陆
	@ViewInject(R.id.bt_login)
	private Button loginButton;
	// 注册
	@ViewInject(R.id.tv_register)
	private TextView registerText;
	// 忘记密码
	@ViewInject(R.id.tv_forget_pass)
	private TextView forgetPassText;
	// QQ登录
	@ViewInject(R.id.login_qq)
	private ImageButton qqButton;
	// 微信登录
	@ViewInject(R.id.login_wx)
	private ImageButton wxButton;
	// 微博登录
	@ViewInject(R.id.login_wb)
	private ImageButton wbButton;
	String defaultPhone = "13800000000";
	String defaultPass = "YOUR_PASSWORD";
	Tencent tencent;
	private IUiListener qqListener;
	private IUiListener qqAuthListener;
	private String scope;
	// 第三方类型
	String loginType;
	// LoginManager
	LoginManager thirdPartyLogin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.per_login);
		setHeaderTitle("登录");
		setLeft2Visible(false);
		setRight2Visible(false);
		setRight3Visible(true);
		initData();
		bindListeners();
	}

	@Override
	protected void onDestroy() {
		// Logs the QQ session out when an instance was created.
		if (tencent != null) {
			tencent.logout(this);
		}
		super.onDestroy();
	}

	private void initData() {

		// 初始化数据
		try {
			// Uses the first stored PerUser whose phone is not null; a database error is only
			// logged and leaves the field empty.
			PerUser user = database.findFirst(Selector
					.from(PerUser.class).where("phone", "!=", null));
			if (user != null && !StringUtil.isEmpty(user.phone)) {
				phoneEdit.setText(user.phone);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}

		// Runs after the stored lookup, so a non-empty phone extra overwrites the stored phone.
		String phone = this.getIntent().getStringExtra("phone");
		if (!StringUtil.isEmpty(phone)) {
			phoneEdit.setText(phone);
		}
		thirdPartyLogin = LoginManager.getInstance(this);

		// 第三方登陆
		tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
		scope = "all";

		qqListener = new PerLoginQqLoginListener(this);
		qqAuthListener = new PerLoginQqUserInfoListener(
				this);
	}

	private void bindListeners() {
		loginButton
				.setOnClickListener(new PerLoginSubmitClickListener(
						this));
		registerText
				.setOnClickListener(new PerLoginRegisterClickListener(
						this));
		forgetPassText
				.setOnClickListener(new PerLoginResetPassClickListener(
						this));
		// 第三方登录
		qqButton.setOnClickListener(this);
		wbButton.setOnClickListener(this);
		wxButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// QQ returns early because qqLogin drives its own SDK; WeChat and Weibo both fall through
		// to LoginManager.login with the type chosen here.
		switch (v.getId()) {
		case R.id.login_wx:
			loginType = "weixin";
			break;
		case R.id.login_qq:
			loginType = "qq";
			qqLogin();
			return;
		case R.id.login_wb:
			loginType = "sina";
			break;
		}
		thirdPartyLogin.login(loginType);
	}

	/**
	 * QQ 登陆
	 */
	final void qqLogin() {
		// Skips the call while a QQ session is still valid, so a tap at that point does nothing.
		if (!tencent.isSessionValid()) {
			tencent.login(this, scope, qqListener);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		AppConfig.logError(className, "=========onActivityResult=======");
		// Routing depends on the loginType set in onClick; a WeChat login gets no handling in this
		// method.
		if ("sina".equals(loginType)) {
			AppConfig.logError(className, "====WEIBO=====onActivityResult===WEIBO====");
			thirdPartyLogin.onActivityResult(requestCode, resultCode, data);
		} else if ("qq".equals(loginType)) {
			AppConfig.logError(className, requestCode
					+ "====QQ=====onActivityResult===QQ====10100");
			AppConfig.logError(className, resultCode
					+ "====QQ=====onActivityResult===QQ====11101");
			// Hands the returned data to the same qqListener that was passed to tencent.login.
			Tencent.handleResultData(data, qqListener);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onRight3Click(View view) {
		super.onRight3Click(view);
		// 去首页
		startActivity(new Intent(context, HomeActivity.class));
	}
}
