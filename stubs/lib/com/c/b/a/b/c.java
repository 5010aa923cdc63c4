// Stands in for the Weibo SDK's auth info (short name com.c.b.a.b.c of a shrunk build; plain stand-in): app key,
// redirect URL and scope of a sign-in.
package com.c.b.a.b;

import android.content.Context;

public class c {
	final String appKey, redirectUrl, scope;

	public c(Context context, String appKey, String redirectUrl, String scope) {
		this.appKey = appKey;
		this.redirectUrl = redirectUrl;
		this.scope = scope;
	}
}
