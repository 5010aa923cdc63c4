/*
 * A pool task that decodes one image at its view's size, caches it and posts the result to
 * UiHandler. It then returns a pool permit so the loader thread can hand over the next task.
 */
package com.elvanor.image;

import android.graphics.Bitmap;
import android.os.Message;
import android.widget.ImageView;

class LoadTask implements Runnable {

	final ImageLoader imageLoader;
	final ImageView imageView;
	final String url;

	LoadTask(ImageLoader imageLoader, ImageView imageView, String url) {
		this.imageLoader = imageLoader;
		this.imageView = imageView;
		this.url = url;
	}

	@Override
	public void run() {
		ImageSize imageSize = imageLoader.getImageSize(imageView);
		int width = imageSize.width;
		int height = imageSize.height;
		// decodeFile treats the url as a local file path.
		Bitmap bitmap = imageLoader.decodeSampledBitmap(url, width, height);

		imageLoader.putToMemory(url, bitmap);

		LoadResult result = new LoadResult(imageLoader);
		// Read back from the cache, so if another task cached this url first, that bitmap is the
		// one shown.
		result.bitmap = imageLoader.getFromMemory(url);
		result.imageView = imageView;
		result.url = url;

		Message msg = Message.obtain();
		msg.obj = result;
		imageLoader.uiHandler.sendMessage(msg);

		// 释放信号量
		imageLoader.poolSemaphore.release();

	}

}
