// Stands in for the Weibo SDK's SsoHandler (plain stand-in): the Weibo app is never installed here and no web page is
// shown, so a sign-in is reported as cancelled.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class SsoHandler {
	public SsoHandler(Activity activity, WeiboAuth weiboAuth) {
	}

	/** Starts a sign-in; its outcome goes to the listener. */
	public void authorize(WeiboAuthListener listener) {
		listener.onCancel();
	}

	/** Takes the result of the Weibo app's sign-in screen; none is ever started here. */
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
