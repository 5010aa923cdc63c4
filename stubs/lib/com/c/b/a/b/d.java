// Stands in for the Weibo SDK's WeiboAuthListener (short name com.c.b.a.b.d of a shrunk build; plain stand-in):
// a(Bundle) is onComplete, a(c) onWeiboException, a() onCancel.
package com.c.b.a.b;

import android.os.Bundle;

public interface d {
	void a(Bundle values);

	void a(com.c.b.a.c.c exception);

	void a();
}
