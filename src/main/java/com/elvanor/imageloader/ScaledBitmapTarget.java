package com.elvanor.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.a.a.a.a.b;
import com.a.a.a.a.d;
import com.a.a.a.c_2;
import com.elvanor.image.ImageUtil;

final class ScaledBitmapTarget extends d<ImageView> {
    final ImageView imageView;

    ScaledBitmapTarget(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void a(ImageView view, String imageUri, Bitmap loadedImage,
            c_2 from,  b options) {
        super.a(view, imageUri, loadedImage, from, options);
        this.imageView.setImageBitmap(ImageUtil.toCircleBitmap(loadedImage, 3 * loadedImage.getHeight() / 5, 3 * loadedImage.getWidth() / 5,
                loadedImage.getHeight() / 2 * 3 / 5));
    }

    @Override
    public void a(ImageView view, String imageUri, Drawable drawable) {
        super.a(view, imageUri, drawable);
    }
}
