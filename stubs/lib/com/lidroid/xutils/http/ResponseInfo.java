// Stands in for xUtils' com.lidroid.xutils.http.ResponseInfo.
package com.lidroid.xutils.http;

/**
 * The result handed to a callback: result is the response body.
 */
public class ResponseInfo<T> {

	public final T result;

	public ResponseInfo(T result) {
		this.result = result;
	}
}
