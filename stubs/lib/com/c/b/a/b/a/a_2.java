// Stands in for the Weibo SDK's SSO sign-in (short name com.c.b.a.b.a.a of a shrunk build; plain stand-in): the Weibo
// app is never installed here and no web page is shown, so a sign-in is reported as cancelled.
package com.c.b.a.b.a;

import android.app.Activity;
import android.content.Intent;

import com.c.b.a.b.b;
import com.c.b.a.b.d;

public class a_2 {
	public a_2(Activity activity, b ssoHandler) {
	}

	/** Starts a sign-in; its outcome goes to the listener. */
	public void a(d listener) {
		listener.a();
	}

	/** Takes the result of the Weibo app's sign-in screen; none is ever started here. */
	public void a(int requestCode, int resultCode, Intent data) {
	}
}
