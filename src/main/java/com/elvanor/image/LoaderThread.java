/*
 * A background looper thread that creates the loader's taskHandler and then processes its
 * messages.
 */
package com.elvanor.image;

import android.annotation.SuppressLint;
import android.os.Looper;

class LoaderThread extends Thread {

	final ImageLoader imageLoader;

	LoaderThread(ImageLoader imageLoader) {
		this.imageLoader = imageLoader;
	}

	@SuppressLint("HandlerLeak")
	@Override
	public void run() {
		// prepare must come before the handler is created so that the handler binds to this
		// thread.
		Looper.prepare();

		imageLoader.taskHandler = new LoaderHandler(this);

		// 释放信号量
		imageLoader.initSemaphore.release();

		Looper.loop();
	}
}
