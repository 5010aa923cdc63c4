/*
 * Clears the image caches off the UI thread, then posts a refresh of the settings screen's
 * cache-size label back to the UI thread.
 */
package com.elvanor.activity;

import com.elvanor.imageloader.ImageCache;

class CacheClearRunnable implements Runnable {
	final ShezhiActivity activity;
	CacheClearRunnable(ShezhiActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		ImageCache.clearCaches();
		activity.runOnUiThread(new CacheSizeUpdateRunnable(this));
	}
}
