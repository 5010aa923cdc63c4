/*
 * Runs on the UI thread after a cache clear and rewrites the settings screen's cache-size label
 * from the current size of the app cache directory.
 */
package com.elvanor.activity;

import com.elvanor.storage.FileSizeUtil;
import com.elvanor.imageloader.ImageCache;

import java.io.File;

class CacheSizeUpdateRunnable implements Runnable {
	final CacheClearRunnable task;
	
	CacheSizeUpdateRunnable(CacheClearRunnable task) {
		this.task = task;
	}
	@Override
	public void run() {
		// Any failure while measuring or formatting is only printed, and the label keeps its old
		// text.
		try {
			task.activity.cacheSizeView.setText(FileSizeUtil.getFormattedSize(new File(ImageCache.getAppCacheDir())));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
