/*
 * Runs on the looper of the thread that created it and puts each LoadResult's bitmap into its
 * view.
 */
package com.elvanor.image;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class UiHandler extends Handler {
	final ImageLoader imageLoader;

	UiHandler(ImageLoader imageLoader) {
		this.imageLoader = imageLoader;
	}

	@Override
	public void handleMessage(Message msg) {
		LoadResult result = (LoadResult) msg.obj;
		ImageView imageView = result.imageView;
		Bitmap bitmap = result.bitmap;
		String url = result.url;
		//通过这个tag，将Imageview与当前的Url绑定在一起，解决imageview从缓存中获取错位问题
		if (imageView.getTag().toString().equals(url)) {
			// A null bitmap from a failed decode clears the view's image.
			imageView.setImageBitmap(bitmap);		
		}
	}

}
