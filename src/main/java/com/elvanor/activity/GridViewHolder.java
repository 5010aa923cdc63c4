/*
 * Holds the image view and select button of one photo grid cell, so PhotoGridAdapter can reuse an
 * inflated cell through its tag.
 */
package com.elvanor.activity;

import android.widget.ImageButton;
import android.widget.ImageView;

class GridViewHolder {
	final PhotoGridAdapter adapter;
	
	public GridViewHolder(PhotoGridAdapter adapter){
		this.adapter = adapter;
	}
	
	public ImageView imageView;
	public ImageButton selectButton;
}
