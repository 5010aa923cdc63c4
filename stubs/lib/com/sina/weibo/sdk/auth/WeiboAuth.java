// Stands in for the Weibo SDK's WeiboAuth and its AuthInfo (plain stand-in): the app key, redirect URL and scope of a
// sign-in.
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class WeiboAuth {
	final AuthInfo authInfo;

	public WeiboAuth(Context context, AuthInfo authInfo) {
		this.authInfo = authInfo;
	}

	public static class AuthInfo {
		final String appKey, redirectUrl, scope;

		public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
			this.appKey = appKey;
			this.redirectUrl = redirectUrl;
			this.scope = scope;
		}
	}
}
