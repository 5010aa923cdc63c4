/*
 * Load callback that replaces the ImageView's image with a circular version of each loaded bitmap,
 * produced by ImageUtil.toCircleBitmap. Failures get only the default handling.
 */
package com.elvanor.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.elvanor.image.ImageUtil;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;

final class ScaledBitmapTarget extends DefaultBitmapLoadCallBack<ImageView> {
    final ImageView imageView;

    ScaledBitmapTarget(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onLoadCompleted(ImageView view, String imageUri, Bitmap loadedImage,
            BitmapDisplayConfig from,  BitmapLoadFrom options) {
        super.onLoadCompleted(view, imageUri, loadedImage, from, options);
        // The arguments are three fifths of the height, three fifths of the width, and three
        // fifths of half the height, computed in integer steps. A bitmap 500 wide and 400 high
        // gives 240, 300 and 120.
        this.imageView.setImageBitmap(ImageUtil.toCircleBitmap(loadedImage, 3 * loadedImage.getHeight() / 5, 3 * loadedImage.getWidth() / 5,
                loadedImage.getHeight() / 2 * 3 / 5));
    }

    @Override
    public void onLoadFailed(ImageView view, String imageUri, Drawable drawable) {
        super.onLoadFailed(view, imageUri, drawable);
    }
}
