// Stands in for xUtils' com.lidroid.xutils.exception.HttpException.
package com.lidroid.xutils.exception;

/**
 * A failed request: no connection, or a response status of 300 or more.
 */
public class HttpException extends Exception {

	public HttpException(Throwable cause) {
		super(cause);
	}

	public HttpException(int status, String message) {
		super(status + " " + message);
	}
}
