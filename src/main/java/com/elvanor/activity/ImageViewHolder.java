/*
 * Caches one grid cell's image and select button so ImageGridAdapter2 can rebind recycled cells
 * without lookups.
 */
package com.elvanor.activity;

import android.widget.ImageButton;
import android.widget.ImageView;

class ImageViewHolder {
	final ImageGridAdapter2 adapter;

    public ImageViewHolder(ImageGridAdapter2 adapter) {
		this.adapter = adapter;
	}

	public ImageButton selectButton;
	public ImageView image;
	
	
}
