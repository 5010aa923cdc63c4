// Stands in for xUtils' com.lidroid.xutils.http.callback.RequestCallBack.
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * Told of an asynchronous request's progress, on the main thread: onStart when it starts, the
 * loading step, then success with the body or failure.
 */
public abstract class RequestCallBack<T> {

	public void onStart() {
	}

	/** Bytes of total read so far. */
	public void onLoading(long total, long current, boolean isUploading) {
	}

	public abstract void onSuccess(ResponseInfo<T> responseInfo);

	public abstract void onFailure(HttpException error, String message);
}
