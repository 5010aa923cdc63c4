// Stands in for xUtils' com.lidroid.xutils.http.callback.RequestCallBack under its shrunk name.
package com.a.a.e.a;

import com.a.a.d.c;
import com.a.a.e.i;

/**
 * Told of an asynchronous request's progress, on the main thread: b() when it starts, the loading
 * step, then success with the body or failure.
 */
public abstract class d<T> {

	/** onStart */
	public void b() {
	}

	/** onLoading: bytes of total read so far. */
	public void a(long total, long current, boolean isUploading) {
	}

	/** onSuccess */
	public abstract void a(i<T> responseInfo);

	/** onFailure */
	public abstract void a(c error, String message);
}
