/*
 * Holds the image and delete-button views for one cell of EditImageAdapter's grid, together with
 * the adapter that owns it.
 */
package com.elvanor.activity;

import android.widget.ImageButton;
import android.widget.ImageView;

class PhotoViewHolder {
	public ImageView photoImage;
	public ImageButton deleteButton;
	final EditImageAdapter owner;
	
	public PhotoViewHolder(EditImageAdapter editImageAdapter) {
		owner = editImageAdapter;
	}
	

}
