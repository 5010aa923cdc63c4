// Stands in for xUtils' com.lidroid.xutils.HttpUtils under its shrunk name.
package com.a.a;

import android.os.Handler;
import android.os.Looper;

import com.a.a.d.c;
import com.a.a.e.i;
import com.a.a.e.j;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP requests over HttpURLConnection. A request that fails to connect or read is tried again up
 * to the retry count; a status of 300 or more fails with com.a.a.d.c.
 */
public class h_2 {

	private int timeout = 15000;
	private int retryCount = 3;

	/** configRequestRetryCount */
	public h_2 a(int retryCount) {
		this.retryCount = retryCount;
		return this;
	}

	/** configTimeout: connect and read timeout in milliseconds. */
	public h_2 a(long timeout) {
		this.timeout = (int) timeout;
		return this;
	}

	/** sendSync: sends the request (a POST with an empty body) and returns the response body. */
	public j a(com.a.a.e.b.d method, String url) throws c {
		for (int attempt = 0;; attempt++) {
			try {
				HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
				connection.setConnectTimeout(timeout);
				connection.setReadTimeout(timeout);
				connection.setRequestMethod(method.name());
				if (method == com.a.a.e.b.d.POST) {
					connection.setDoOutput(true);
					connection.setFixedLengthStreamingMode(0);
					connection.getOutputStream().close();
				}
				int status = connection.getResponseCode();
				if (status >= 300) {
					String message = connection.getResponseMessage();
					connection.disconnect();
					throw new c(status, message);
				}
				return new j(connection);
			} catch (IOException e) {
				if (attempt >= retryCount) {
					throw new c(e);
				}
			}
		}
	}

	/**
	 * send: runs the request on a worker thread and reports to callback on the main thread, with
	 * the body read as text.
	 */
	@SuppressWarnings("unchecked")
	public <T> void a(final com.a.a.e.b.d method, final String url, final com.a.a.e.a.d<T> callback) {
		final Handler main = new Handler(Looper.getMainLooper());
		main.post(callback::b);
		Thread worker = new Thread(() -> {
			try {
				final String body = a(method, url).a();
				main.post(() -> {
					callback.a(body.length(), body.length(), false);
					callback.a(new i<T>((T) body));
				});
			} catch (c | IOException e) {
				final c error = e instanceof c ? (c) e : new c(e);
				main.post(() -> callback.a(error, error.getMessage()));
			}
		});
		worker.setDaemon(true);
		worker.start();
	}
}
