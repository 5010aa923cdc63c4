package com.elvanor.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.a.a.d.c;
import com.a.a.e.i;
import com.a.a.h_2;
import com.elvanor.R;
import com.elvanor.image.JsonUtil;
import com.elvanor.util.AppConfig;
import com.lidroid.xutils.view.annotation.ViewInject;

/***
 * 功能概述:注册服务条款，取注册协议地址并在WebView中显示
 */
public class RegisterTiaoKuanActivity extends BaseActivity {
	@ViewInject(R.id.webView)
	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_web_view);
		setHeaderTitle("服务条款");
		new h_2().a(com.a.a.e.b.d.GET,
				"http://app.jobs.example/part/userService/agreement/sys;terminal=android",
				new AgreementCallback());
	}

	private class AgreementCallback extends com.a.a.e.a.d<String> {
		@Override
		public void a(i<String> responseInfo) {
			webView.loadUrl(JsonUtil.fromJson(responseInfo.a).result.agreement);
		}

		@Override
		public void a(c e, String s) {
			AppConfig.logError(className, e + "====error===onFailure====msg====" + s);
		}
	}
}
