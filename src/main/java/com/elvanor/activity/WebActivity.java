/*
 * Shows a page in a WebView with JavaScript, plugins, wide viewport and app cache turned on. The
 * URL comes from the "url" intent extra and is loaded once the settings and clients are in place.
 */
package com.elvanor.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.elvanor.R;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 展示活动详情(web版本)
 */
@SuppressLint("SetJavaScriptEnabled")
public class WebActivity extends BaseActivity {
    private String pageUrl;
    @ViewInject(R.id.web_view)
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.web);
        setHeaderTitle("活动详情页");
        setRightVisible(false);
        initWebSettings();
        initWebClients();
        // pageUrl is set only inside initWebSettings, so that call must come first. Every "&slash"
        // becomes "/", so "a.com&slashp" loads "a.com/p".
        webView.loadUrl(pageUrl.replace("&slash","/"));
    }

    /**
     * 设置webview相关属性
     */
    private void initWebSettings() {
        pageUrl = getIntent().getStringExtra("url");
        WebSettings webSetting = webView.getSettings();
        webSetting.setPluginState(WebSettings.PluginState.ON);
        webSetting.setJavaScriptEnabled(true);//启用js脚本
        // Overview mode together with the wide viewport makes the page zoom out to fit the screen
        // width.
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setAppCacheEnabled(true);//启用应用缓存

    }

    /**
     * 设置相关webview clients
     */
    private void initWebClients() {
        webView.setWebViewClient(new WebActivityClient(this));
        webView.setWebViewClient(new WebPageLoadClient(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
