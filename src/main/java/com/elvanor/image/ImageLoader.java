/*
 * A singleton that puts images into ImageViews. display shows a memory-cache hit at once and
 * otherwise queues a LoadTask. A looper thread takes one queued task per message and passes it to
 * a fixed pool, while poolSemaphore caps the number of running tasks at the thread count. The
 * remaining tasks wait in the queue, where taskOrder picks which one runs next. Finished bitmaps
 * go into the cache and reach their view through UiHandler.
 */
package com.elvanor.image;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.LruCache;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

public class ImageLoader {

	private static ImageLoader sInstance;

	Handler taskHandler;
	Handler uiHandler;
	ExecutorService threadPool;
	/**
	 * initSemaphore starts with no permits and gets its one permit when LoaderThread has created
	 * taskHandler; poolSemaphore holds one permit per pool thread.
	 */
	volatile Semaphore initSemaphore, poolSemaphore;

	private LruCache<String, Bitmap> memoryCache;
	private LinkedList<Runnable> taskQueue;
	private Thread loaderThread;
	private int threadCount = 1;
	private TaskOrder taskOrder = TaskOrder.LIFO;

	private ImageLoader(int threadCount, TaskOrder taskOrder) {
		initSemaphore = new Semaphore(0);
		init(threadCount, taskOrder);
	}

	private void init(int threadCount, TaskOrder taskOrder) {
		// 初始化后台轮询线程
		loaderThread = new LoaderThread(this);
		loaderThread.start();

		// 初始化内存存储
		int maxMemory = (int) Runtime.getRuntime().maxMemory();
		// One eighth of the maximum heap in bytes, e.g. a 64 MB heap gives an 8 MB cache.
		int cacheSize = maxMemory / 8;
		memoryCache = new BitmapMemoryCache(this, cacheSize);

		threadPool = Executors.newFixedThreadPool(threadCount);
		poolSemaphore = new Semaphore(threadCount);

		taskQueue = new LinkedList<Runnable>();
		this.taskOrder = taskOrder != null ? taskOrder : TaskOrder.LIFO;
	}

	@SuppressLint("HandlerLeak")
	public void display(String url, ImageView imageView) {
		// UiHandler compares results against this tag, so a reused view that has since been given
		// another url ignores this load.
		imageView.setTag(url);
		// The handler binds to the looper of the thread making the first display call, and every
		// result is applied on that thread.
		if (uiHandler == null) {
			uiHandler = new UiHandler(this);
		}

		Bitmap bitmap = getFromMemory(url);
		if (bitmap != null) {
			LoadResult result = new LoadResult(this);
			result.bitmap = bitmap;
			result.imageView = imageView;
			result.url = url;

			Message msg = Message.obtain();
			msg.obj = result;
			uiHandler.sendMessage(msg);
		} else {
			addTask(new LoadTask(this, imageView, url));
		}

	}

	private synchronized void addTask(Runnable runnable) {
		// The first caller to find taskHandler unset waits here for the permit that LoaderThread
		// releases; because the method is synchronized, other callers wait behind it.
		try {
			// 请求信号量，防止taskHandler为null
			if (taskHandler == null)
				initSemaphore.acquire();
		} catch (InterruptedException e) {
		}

		taskQueue.add(runnable);
		// One message per queued task, so every message that LoaderHandler handles finds a task to
		// take.
		taskHandler.sendEmptyMessage(0x110);
	}

	/** 从任务队列中取出一个方法 */
	final synchronized Runnable getTask() {
		// init never leaves taskOrder null, so one branch always runs, e.g. with A, B and C
		// queued, LIFO runs C first and FIFO runs A first.
		if (taskOrder == TaskOrder.FIFO)
			return taskQueue.removeFirst();
		else if (taskOrder == TaskOrder.LIFO)
			return taskQueue.removeLast();

		return null;
	}

	public static ImageLoader getInstance(int threadCount, TaskOrder taskOrder) {
		// The arguments count only on the first call; later calls return the existing loader.
		if (sInstance == null) {
			synchronized (ImageLoader.class) {
				if (sInstance == null) {
					sInstance = new ImageLoader(threadCount, taskOrder);
				}
			}
		}

		return sInstance;
	}

	ImageSize getImageSize(ImageView imageView) {
		ImageSize size = new ImageSize(this);

		DisplayMetrics displayMetrics = imageView.getContext().getResources().getDisplayMetrics();
		ViewGroup.LayoutParams lp = imageView.getLayoutParams();
		// With no layout params the size stays 0×0.
		if (lp == null) {
			lp = new ViewGroup.LayoutParams(0, 0);
			return size;
		}

		int width, height;
		// Each side falls back through the measured size (skipped for WRAP_CONTENT), the layout
		// value, the max size found by reflection and finally the screen size, e.g. an unmeasured
		// wrap_content view on a 1080 px screen gets 1080.
		width = (lp.width == ViewGroup.LayoutParams.WRAP_CONTENT) ? 0 : imageView.getWidth();
		if (width <= 0)
			width = lp.width;
		if (width <= 0)
			width = getFieldValue(imageView, "mMaxWidth");
		if (width <= 0)
			width = displayMetrics.widthPixels;

		height = (lp.height == ViewGroup.LayoutParams.WRAP_CONTENT) ? 0 : imageView.getHeight();
		if (height <= 0)
			height = lp.height;
		if (height <= 0)
			height = getFieldValue(imageView, "mMaxHeight");
		if (height <= 0)
			height = displayMetrics.heightPixels;

		size.width = width;
		size.height = height;

		return size;
	}

	/** 从内存缓存获取bitmap */
	Bitmap getFromMemory(String url) {
		return memoryCache.get(url);
	}

	void putToMemory(String url, Bitmap bitmap) {
		// Never replaces an existing entry, and a null decode is not stored.
		if (getFromMemory(url) == null && bitmap != null) {
			memoryCache.put(url, bitmap);
		}
	}

	private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		// Shrinks only when both sides exceed the request, using the larger rounded ratio, e.g. a
		// 2000×1500 image for a 500×500 request gives max(3, 4) = 4.
		if (width > reqWidth && height > reqHeight) {

			final int halfHeight = Math.round((float) height / (float) reqHeight);
			final int halfWidth = Math.round((float) width / (float) reqWidth);

			inSampleSize = Math.max(halfHeight, halfWidth);
		}

		return inSampleSize;
	}

	Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// This pass reads only the bounds, so the sample size is known before any pixels are
		// loaded.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);

		options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);

	}

	/**
	 * Returns 0 when the ImageView field is missing, unreadable, not positive or equal to
	 * Integer.MAX_VALUE.
	 */
	private static int getFieldValue(Object object, String fieldName) {
		int value = 0;

		try {
			Field field = ImageView.class.getDeclaredField(fieldName);
			field.setAccessible(true);
			
			int fieldValue = (Integer) field.get(object);
			if (fieldValue > 0 && fieldValue < Integer.MAX_VALUE) {
				value = fieldValue;
				Log.e("TAG", value + "");
			}
		} catch (Exception e) {
		}

		return value;
	};
}
