/*
 * Carries a view, its url and the bitmap from a loading thread to UiHandler in Message.obj.
 */
package com.elvanor.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

class LoadResult {
	final ImageLoader imageLoader;
	ImageView imageView;
	String url;
	Bitmap bitmap;

	LoadResult(ImageLoader imageLoader) {
		this.imageLoader = imageLoader;
	}

}
