package com.elvanor.weibo;

/**
 * 微博用户信息请求的回调
 */
public interface WeiboUserListener {

	void onComplete(String response);

	void onWeiboException(com.c.b.a.c.c e);
}
