// Stands in for xUtils' com.lidroid.xutils.http.ResponseInfo under its shrunk name.
package com.a.a.e;

/**
 * The result handed to a callback: a is the response body.
 */
public class i<T> {

	public final T a;

	public i(T result) {
		this.a = result;
	}
}
