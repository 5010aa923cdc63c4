package com.elvanor.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.a.a.a.a.b;
import com.a.a.a.a.d;
import com.a.a.a.c_2;
import com.elvanor.image.ImageUtil;

final class BitmapTarget extends d<ImageView>{
	final ImageView imageView;
	BitmapTarget(ImageView imageView){
		this.imageView=imageView;
	}
	
	@Override
	public void a(ImageView view, String imageUri, Bitmap loadedImage,
			c_2 from, b options) {
		super.a(view, imageUri, loadedImage, from, options);
		ImageUtil.setBackgroundWithTransition(imageView, loadedImage);
	}

	@Override
	public void a(ImageView view, String imageUri, Drawable drawable) {
		super.a(view, imageUri, drawable);
	}
	
	
}
