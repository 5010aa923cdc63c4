/*
 * Runs on the looper this Handler was created on and applies a finished bitmap from an
 * ImageMessage to its ImageView.
 */
package com.elvanor.imageloader;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class BitmapDisplayHandler extends Handler {

    final ImageLoader owner;

    BitmapDisplayHandler(ImageLoader owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {

        ImageMessage imgMsg = (ImageMessage) msg.obj;
        ImageView imageView = imgMsg.imageView;
        Bitmap bitmap = imgMsg.bitmap;
        String url = imgMsg.url;

        // Sets the bitmap only while the view's tag still equals the loaded url, so a view
        // retagged for another url during loading keeps its new image. A view with no tag throws a
        // NullPointerException here.
        if (imageView.getTag().toString().equals(url)) {
            imageView.setImageBitmap(bitmap);
        }

    }

}
