/*
 * Receives either the raw JSON text of a user lookup or its failure.
 */
package com.elvanor.weibo;

import com.sina.weibo.sdk.exception.WeiboException;

/**
 * 微博用户信息请求的回调
 */
public interface WeiboUserListener {

	void onComplete(String response);

	void onWeiboException(WeiboException e);
}
