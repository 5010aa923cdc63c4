// Stands in for xUtils' com.lidroid.xutils.BitmapUtils.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.View;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads images from an http(s) url or a file path on a worker thread, decodes them with
 * BitmapFactory and hands them to the view on the main thread. Bitmaps are kept in a memory cache,
 * and downloads in the disk cache folder.
 */
public class BitmapUtils {

	private static final LruCache<String, Bitmap> memory = new LruCache<String, Bitmap>(
			(int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE)) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}
	};

	private final File diskCache;

	public BitmapUtils(Context context) {
		this(context, new File(context.getCacheDir(), "xBitmapCache").getAbsolutePath());
	}

	public BitmapUtils(Context context, String diskCachePath) {
		this.diskCache = new File(diskCachePath);
	}

	/** Shows the image of uri in view. */
	public <T extends View> void display(T view, String uri) {
		display(view, uri, new DefaultBitmapLoadCallBack<T>());
	}

	/** Loads the image of uri and hands it to callback for view. */
	public <T extends View> void display(final T view, final String uri, final DefaultBitmapLoadCallBack<T> callback) {
		final Handler main = new Handler(Looper.getMainLooper());
		Bitmap cached = uri == null ? null : memory.get(uri);
		if (cached != null) {
			callback.onLoadCompleted(view, uri, cached, new BitmapDisplayConfig(), BitmapLoadFrom.MEMORY_CACHE);
			return;
		}
		// Unlike xUtils, which loads through a bounded thread pool and trims an LRU disk cache,
		// this stub starts a new daemon thread for each load and never removes cached files.
		Thread worker = new Thread(() -> {
			Bitmap bitmap = null;
			BitmapLoadFrom from = BitmapLoadFrom.URI;
			try {
				byte[] bytes;
				File cacheFile = new File(diskCache, Integer.toHexString(uri.hashCode()) + "_" + uri.length());
				if (!uri.startsWith("http://") && !uri.startsWith("https://")) {
					bytes = readAll(new FileInputStream(uri.startsWith("file://") ? uri.substring(7) : uri));
				} else if (cacheFile.isFile()) {
					bytes = readAll(new FileInputStream(cacheFile));
					from = BitmapLoadFrom.DISK_CACHE;
				} else {
					HttpURLConnection connection = (HttpURLConnection) new URL(uri).openConnection();
					connection.setConnectTimeout(15000);
					connection.setReadTimeout(15000);
					bytes = readAll(connection.getInputStream());
					connection.disconnect();
					diskCache.mkdirs();
					try (FileOutputStream out = new FileOutputStream(cacheFile)) {
						out.write(bytes);
					}
				}
				bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
			} catch (IOException | RuntimeException e) {
				e.printStackTrace();
			}
			final Bitmap loaded = bitmap;
			final BitmapLoadFrom source = from;
			main.post(() -> {
				if (loaded != null) {
					memory.put(uri, loaded);
					callback.onLoadCompleted(view, uri, loaded, new BitmapDisplayConfig(), source);
				} else {
					callback.onLoadFailed(view, uri, null);
				}
			});
		});
		worker.setDaemon(true);
		worker.start();
	}

	private static byte[] readAll(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}
}
