// Stands in for Umeng social's UMSsoHandler (short name com.umeng.socialize.a.a of a shrunk build; plain stand-in):
// a(int, int, Intent) takes the result of a platform's sign-in screen.
package com.umeng.socialize.a;

import android.content.Intent;

public abstract class a_2 {
	public abstract void a(int requestCode, int resultCode, Intent data);
}
