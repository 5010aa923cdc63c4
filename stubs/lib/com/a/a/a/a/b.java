// Stands in for xUtils' com.lidroid.xutils.bitmap.callback.BitmapLoadFrom under its shrunk name.
package com.a.a.a.a;

/**
 * Where a bitmap came from: a memory cache, b disk cache, c its uri.
 */
public enum b {
	a, b, c
}
