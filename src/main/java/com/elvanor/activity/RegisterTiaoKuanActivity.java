/*
 * Shows the registration terms screen. onCreate sets the web-view layout and the title, then sends
 * one asynchronous GET request. AgreementCallback reads the agreement address from the JSON reply
 * and loads it into webView, or logs the failure.
 */
package com.elvanor.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.elvanor.R;
import com.elvanor.image.JsonUtil;
import com.elvanor.util.AppConfig;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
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
		// The request returns at once. The page fills only later, when AgreementCallback runs, so
		// webView stays blank until then.
		new HttpUtils().send(HttpRequest.HttpMethod.GET,
				"http://app.jobs.example/part/userService/agreement/sys;terminal=android",
				new AgreementCallback());
	}

	private class AgreementCallback extends RequestCallBack<String> {
		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			// JsonUtil parses the reply, and the value at result.agreement is loaded as a URL
			// rather than shown as text.
			webView.loadUrl(JsonUtil.fromJson(responseInfo.result).result.agreement);
		}

		@Override
		public void onFailure(HttpException e, String s) {
			// A failure is only logged under className, so the screen keeps its header over an
			// empty page.
			AppConfig.logError(className, e + "====error===onFailure====msg====" + s);
		}
	}
}
