// Stands in for the Weibo SDK's SSO handler (short name com.c.b.a.b.b of a shrunk build; plain stand-in).
package com.c.b.a.b;

import android.content.Context;

public class b {
	final c authInfo;

	public b(Context context, c authInfo) {
		this.authInfo = authInfo;
	}
}
