/*
 * Handles messages on the loader thread's looper, and each message moves one task from the queue
 * into the pool.
 */
package com.elvanor.image;

import android.os.Handler;
import android.os.Message;

class LoaderHandler extends Handler {

	final LoaderThread loaderThread;

	LoaderHandler(LoaderThread loaderThread) {
		this.loaderThread = loaderThread;
	}

	@Override
	public void handleMessage(Message msg) {
		loaderThread.imageLoader.threadPool.execute(loaderThread.imageLoader.getTask());
		try {
			// Taking the permit after submitting blocks this thread once all pool threads are
			// busy, so new tasks stay queued and taskOrder picks among them.
			loaderThread.imageLoader.poolSemaphore.acquire();
		} catch (InterruptedException e) {
		}
	}
}
