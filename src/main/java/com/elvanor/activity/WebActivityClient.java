/*
 * Keeps link navigation inside WebActivity's WebView and logs a marker line under the activity's
 * className each time a link is intercepted.
 */
package com.elvanor.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elvanor.util.AppConfig;

class WebActivityClient extends WebViewClient {
	
	final WebActivity activity;

	WebActivityClient(WebActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		
		AppConfig.logError(activity.className, "-----shouldOverrideUrlLoading-----");
		// Returning true tells the WebView the URL is handled, and the page is loaded in this same
		// view by the loadUrl call above.
		return true;
	}
	
}
