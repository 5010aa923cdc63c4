/*
 * An LRU cache of bitmaps keyed by url that counts its capacity in bytes instead of entries, so
 * eviction follows memory use.
 */
package com.elvanor.image;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

class BitmapMemoryCache extends LruCache<String, Bitmap> {

	final ImageLoader imageLoader;

	BitmapMemoryCache(ImageLoader imageLoader, int maxSize) {
		super(maxSize);
		this.imageLoader = imageLoader;
	}

	@Override
	protected int sizeOf(String key, Bitmap value) {
		return bitmapSize(key, value);
	}

	protected int bitmapSize(String key, Bitmap value) {
		// Bytes per row times rows, e.g. a 100×100 ARGB_8888 bitmap has 400-byte rows and weighs
		// 40000; this unit matches the byte-based maxSize that ImageLoader passes in.
		return value.getRowBytes() * value.getHeight();
	}
}
