// Stands in for xUtils' HttpException (com.lidroid.xutils.exception.HttpException) under its shrunk name.
package com.a.a.d;

/**
 * A failed request: no connection, or a response status of 300 or more.
 */
public class c extends Exception {

	public c(Throwable cause) {
		super(cause);
	}

	public c(int status, String message) {
		super(status + " " + message);
	}
}
