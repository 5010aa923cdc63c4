// Stands in for Umeng analytics' MobclickAgent (short name com.umeng.a.b of a shrunk build; plain stand-in): a(Context)
// is onPause, b(Context) onResume; nothing is recorded or sent.
package com.umeng.a;

import android.content.Context;

public class b {
	public static void a(Context context) {
	}

	public static void b(Context context) {
	}
}
