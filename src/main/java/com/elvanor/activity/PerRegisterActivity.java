/*
 * Registers a new account from a phone number, verification code and password, and requires
 * acceptance of the service terms. onCreate restores and configures the countdown button, fetches
 * the agreement text over HTTP, and attaches a separate listener class to the submit button, the
 * terms text and the agreement link. The phone field is held in a static reference, which
 * onDestroy releases.
 */
package com.elvanor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.elvanor.R;
import com.elvanor.widget.TimeButton;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;

/***
 * 功能概述:注册
 */
public class PerRegisterActivity extends BaseActivity {
	// 手机号
	@ViewInject(R.id.ed_num)
	public static EditText phoneEdit;
	// 验证码
	@ViewInject(R.id.ed_yan)
	EditText codeEdit;
	// 同意服务条款
	@ViewInject(R.id.register_ch)
	CheckBox agreeCheck;
	// 注册按钮
	@ViewInject(R.id.register_bt)
	private Button registerButton;
	// 服务条款
	@ViewInject(R.id.register_tiaokuan)
	private TextView termsText;
	// 获取验证码
	@ViewInject(R.id.get_check_tv)
	private TimeButton codeButton;
	// 密码
	@ViewInject(R.id.ed_pass)
	EditText passEdit;
	// 服务条款链接
	@ViewInject(R.id.per_register_url)
	private TextView urlText;
	String phone;
	String captcha;
	String agreement = "";
	String password;
	String invitedCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.per_register);
		// Restores the button from savedInstanceState before the texts and the 60000 ms (60
		// second) duration are set; clicks on it go to this activity's onClick.
		codeButton.restoreState(savedInstanceState);// 注意不要忘了此方法
		codeButton.setTextAfter("秒后重新获取").setTextBefore("获取验证码").setDuration(60000L);
		codeButton.setOnClickListener(this);
		setHeaderTitle("注册");
		setRight2Visible(false);
		setRight3Visible(true);
		loadAgreement();
		bindListeners();
	}

	/**
	 * 功能:加载服务条款
	 */
	private void loadAgreement() {
		HttpUtils client = new HttpUtils();
		// The GET request runs asynchronously, and PerRegisterAgreementCallback handles the
		// response rather than this method.
		client.send(
				HttpRequest.HttpMethod.GET,
				"http://app.jobs.example/part/userService/agreement/sys;terminal=android",
				new PerRegisterAgreementCallback(this));
		urlText.setOnClickListener(new PerRegisterAgreementClickListener(
				this));
	}

	private void bindListeners() {
		registerButton
				.setOnClickListener(new PerRegisterSubmitClickListener(
						this));
		termsText.setOnClickListener(new PerRegisterTermsClickListener(
				this));
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// 释放静态引用,避免持有已销毁的页面
		if (phoneEdit != null && phoneEdit.getContext() == this) {
			phoneEdit = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onRight3Click(View view) {
		super.onRight3Click(view);
		startActivity(new Intent(context, HomeActivity.class));
	}
}
