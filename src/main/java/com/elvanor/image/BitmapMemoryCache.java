package com.elvanor.image;

import android.graphics.Bitmap;

class BitmapMemoryCache extends android.support.v4.e.g<String, Bitmap> {

	final ImageLoader imageLoader;

	BitmapMemoryCache(ImageLoader imageLoader, int maxSize) {
		super(maxSize);
		this.imageLoader = imageLoader;
	}

	@Override
	protected int b(String key, Bitmap value) {
		return bitmapSize(key, value);
	}

	protected int bitmapSize(String key, Bitmap value) {
		return value.getRowBytes() * value.getHeight();
	}
}
