/*
 * Opens the URL from the "registUrl" intent extra in a plain WebView with JavaScript on.
 * readIntentUrl must run before initWebView, because initWebView loads registerUrl, and
 * WebViewUrlClient is then attached to handle the page's navigation.
 */
package com.elvanor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.elvanor.R;

/**
 * 注册时进入的webViewActivity
 */
public class WebViewActivity extends Activity {
	private WebView webView;
	private String registerUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_view);

		readIntentUrl();
		initWebView();
	}

	/**
	 * 读取上一个activity传递过来的跳转URL
	 */
	private void readIntentUrl() {
		registerUrl=getIntent().getStringExtra("registUrl");
	}

	/**
	 * 初始化WebView
	 */
	private void initWebView() {
		webView = (WebView) findViewById(R.id.webView);
		webView.loadUrl(registerUrl);// 读取网站内容
		WebSettings webSeting = webView.getSettings();
		webSeting.setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewUrlClient(this));// 指定所有跳转都发生在webview上
	}
}
