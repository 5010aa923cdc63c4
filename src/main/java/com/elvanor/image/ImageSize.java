/*
 * The pixel width and height that LoadTask decodes to; both stay 0 until getImageSize sets them.
 */
package com.elvanor.image;

class ImageSize {
	final ImageLoader imageLoader;
	int width;
	int height;

	ImageSize(ImageLoader imageLoader) {
		this.imageLoader = imageLoader;
	}
}
