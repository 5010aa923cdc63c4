// Stands in for the Weibo SDK's WeiboException (plain stand-in).
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {
	public WeiboException(String message) {
		super(message);
	}
}
