// Stands in for the Weibo SDK's Oauth2AccessToken (short name com.c.b.a.b.a of a shrunk build; plain stand-in):
// a(Bundle) parses a sign-in result, a() tells whether it holds a token, b() is the uid, c() the token.
package com.c.b.a.b;

import android.os.Bundle;
import android.text.TextUtils;

public class a_2 {
	private String uid, token;

	public static a_2 a(Bundle values) {
		a_2 accessToken = new a_2();
		accessToken.uid = values.getString("uid");
		accessToken.token = values.getString("access_token");
		return accessToken;
	}

	public boolean a() {
		return !TextUtils.isEmpty(token);
	}

	public String b() {
		return uid;
	}

	public String c() {
		return token;
	}
}
