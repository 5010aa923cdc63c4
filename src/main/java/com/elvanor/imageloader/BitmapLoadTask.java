/*
 * Does one image job for ImageLoader's executor. It measures the target view, decodes the url at
 * that width and height, stores the bitmap with cacheBitmap, and reads it back through
 * resolveCachePath. The re-read bitmap is posted as an ImageMessage to owner.displayHandler. Last,
 * it releases one taskPermits permit, which WorkerHandler acquires after each task it submits.
 */
package com.elvanor.imageloader;

import android.graphics.Bitmap;
import android.os.Message;
import android.widget.ImageView;

class BitmapLoadTask implements Runnable {

    final ImageLoader owner;
    final ImageView imageView;
    final String url;

    BitmapLoadTask(ImageLoader owner, ImageView imageView, String url) {
        this.owner = owner;
        this.imageView = imageView;
        this.url = url;
    }

    @Override
    public void run() {

        ImageSize imageSize = ImageLoader.getImageSize(owner, imageView);
        int width = imageSize.width;
        int height = imageSize.height;

        Bitmap bitmap = ImageLoader.decodeBitmap(owner, url, width, height);

        ImageLoader.cacheBitmap(owner, url, bitmap);

        Bitmap reloadedBitmap = ImageLoader.resolveCachePath(owner, url);

        ImageMessage msg = new ImageMessage(owner);
        msg.bitmap = reloadedBitmap;
        msg.imageView = imageView;
        msg.url = url;

        // Message.obtain takes a Message from Android's pool instead of allocating a new one.
        Message message = Message.obtain();
        message.obj = msg;

        owner.displayHandler.sendMessage(message);

        owner.taskPermits.release();
    }
}
