// Stands in for xUtils' com.lidroid.xutils.HttpUtils.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.ResponseStream;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP requests over HttpURLConnection. A request that fails to connect or read is tried again up
 * to the retry count; a status of 300 or more fails with HttpException.
 */
public class HttpUtils {

	private final int timeout = 15000;
	private int retryCount = 3;

	public HttpUtils configRequestRetryCount(int retryCount) {
		this.retryCount = retryCount;
		return this;
	}

	/** How long a cached GET answer stays fresh; no answer is cached here, so nothing is kept. */
	public HttpUtils configCurrentHttpCacheExpiry(long currRequestExpiry) {
		return this;
	}

	/** Sends the request (a POST with an empty body) and returns the response body. */
	public ResponseStream sendSync(HttpRequest.HttpMethod method, String url) throws HttpException {
		for (int attempt = 0;; attempt++) {
			try {
				HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
				connection.setConnectTimeout(timeout);
				connection.setReadTimeout(timeout);
				connection.setRequestMethod(method.name());
				if (method == HttpRequest.HttpMethod.POST) {
					connection.setDoOutput(true);
					connection.setFixedLengthStreamingMode(0);
					connection.getOutputStream().close();
				}
				int status = connection.getResponseCode();
				if (status >= 300) {
					String message = connection.getResponseMessage();
					connection.disconnect();
					throw new HttpException(status, message);
				}
				return new ResponseStream(connection);
			} catch (IOException e) {
				if (attempt >= retryCount) {
					throw new HttpException(e);
				}
			}
		}
	}

	/**
	 * Runs the request on a worker thread and reports to callback on the main thread, with the
	 * body read as text.
	 */
	@SuppressWarnings("unchecked")
	public <T> void send(final HttpRequest.HttpMethod method, final String url, final RequestCallBack<T> callback) {
		final Handler main = new Handler(Looper.getMainLooper());
		main.post(callback::onStart);
		Thread worker = new Thread(() -> {
			try {
				final String body = sendSync(method, url).readString();
				main.post(() -> {
					callback.onLoading(body.length(), body.length(), false);
					callback.onSuccess(new ResponseInfo<T>((T) body));
				});
			} catch (HttpException | IOException e) {
				final HttpException error = e instanceof HttpException ? (HttpException) e : new HttpException(e);
				main.post(() -> callback.onFailure(error, error.getMessage()));
			}
		});
		worker.setDaemon(true);
		worker.start();
	}
}
