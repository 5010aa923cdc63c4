/*
 * Caches the photo view and delete button of one grid tile so that a recycled tile skips
 * findViewById.
 */
package com.elvanor.activity;

import android.widget.ImageButton;
import android.widget.ImageView;

class ImageGridHolder {
	public ImageView imageView;
	public ImageButton selectButton;
	final ImageGridAdapter adapter;

	public ImageGridHolder(ImageGridAdapter adapter) {
		this.adapter = adapter;
	}
}
