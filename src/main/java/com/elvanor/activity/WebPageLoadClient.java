/*
 * Logs a marker line under the activity's className each time the WebView finishes loading a page,
 * and does nothing else.
 */
package com.elvanor.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elvanor.util.AppConfig;

class WebPageLoadClient extends WebViewClient {
	
	final WebActivity activity;

	WebPageLoadClient(WebActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		AppConfig.logError(activity.className, "-----onPageFinished----=" );
	}
	
}
