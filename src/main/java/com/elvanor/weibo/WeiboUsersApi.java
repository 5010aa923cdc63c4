/*
 * show starts a fresh copy of this object on a new thread, carrying the token, uid and listener.
 * run builds the request URL and reads the whole body. It passes the body as UTF-8 text to
 * onComplete, or wraps any exception for onWeiboException. Both callbacks run on that background
 * thread.
 */
package com.elvanor.weibo;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 微博用户接口：在子线程里请求 users/show，把返回的 JSON 文本交给监听器
 */
public class WeiboUsersApi implements Runnable {
	private static final String SHOW_URL = "https://api.weibo.com/2/users/show.json";
	private final Oauth2AccessToken token;
	private long uid;
	private WeiboUserListener listener;

	public WeiboUsersApi(Oauth2AccessToken token) {
		this.token = token;
	}

	/**
	 * 根据用户ID获取用户信息
	 */
	public void show(long uid, WeiboUserListener listener) {
		this.uid = uid;
		this.listener = listener;
		// A separate task per call, so two quick show calls each keep their own uid and listener.
		WeiboUsersApi task = new WeiboUsersApi(token);
		task.uid = uid;
		task.listener = listener;
		new Thread(task).start();
	}

	@Override
	public void run() {
		HttpURLConnection conn = null;
		InputStream in = null;
		try {
			conn = (HttpURLConnection) new URL(SHOW_URL + "?access_token="
					+ token.getToken() + "&uid=" + uid).openConnection();
			in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			// Stops when read returns -1 at the end of the stream. The whole body is buffered in
			// memory before decoding.
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			in.close();
			listener.onComplete(out.toString("UTF-8"));
		} catch (Exception e) {
			// Any failure here reaches the listener as a WeiboException with the same message.
			// That includes an HTTP error status thrown by getInputStream, and an exception thrown
			// inside onComplete.
			listener.onWeiboException(new WeiboException(e.getMessage()));
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception ignored) {
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
