package com.elvanor.imageloader;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Mutable carrier that BitmapLoadTask puts into Message.obj and BitmapDisplayHandler reads back.
 */
class ImageMessage {

    final ImageLoader owner;

    Bitmap bitmap;
    ImageView imageView;
    String url;

    ImageMessage(ImageLoader owner) {
        this.owner = owner;
    }
}
