// Stands in for xUtils' com.lidroid.xutils.bitmap.callback.BitmapLoadFrom.
package com.lidroid.xutils.bitmap.callback;

/**
 * Where a bitmap came from: the memory cache, the disk cache, or its uri.
 */
public enum BitmapLoadFrom {
	MEMORY_CACHE, DISK_CACHE, URI
}
