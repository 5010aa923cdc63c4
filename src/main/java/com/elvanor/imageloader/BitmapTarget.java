/*
 * Load callback for the xUtils bitmap loader: after the default completion handling, it also sets
 * the loaded bitmap as the captured ImageView's background through ImageUtil's transition helper.
 * Failures get only the default handling.
 */
package com.elvanor.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.elvanor.image.ImageUtil;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;

final class BitmapTarget extends DefaultBitmapLoadCallBack<ImageView>{
	final ImageView imageView;
	BitmapTarget(ImageView imageView){
		this.imageView=imageView;
	}
	
	@Override
	public void onLoadCompleted(ImageView view, String imageUri, Bitmap loadedImage,
			BitmapDisplayConfig from, BitmapLoadFrom options) {
		super.onLoadCompleted(view, imageUri, loadedImage, from, options);
		// Uses the ImageView captured at construction, not the view argument passed to this
		// method.
		ImageUtil.setBackgroundWithTransition(imageView, loadedImage);
	}

	@Override
	public void onLoadFailed(ImageView view, String imageUri, Drawable drawable) {
		super.onLoadFailed(view, imageUri, drawable);
	}
	
	
}
