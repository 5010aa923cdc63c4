// Stands in for xUtils' com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack.
package com.lidroid.xutils.bitmap.callback;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

/**
 * Shows the loaded bitmap in the view (as its image, or as the background of other views).
 */
public class DefaultBitmapLoadCallBack<T extends View> {

	@SuppressWarnings("deprecation")
	public void onLoadCompleted(T view, String uri, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
		if (view instanceof ImageView) {
			((ImageView) view).setImageBitmap(bitmap);
		} else {
			view.setBackgroundDrawable(new android.graphics.drawable.BitmapDrawable(view.getResources(), bitmap));
		}
	}

	/** Shows drawable, the failure image, when there is one. */
	@SuppressWarnings("deprecation")
	public void onLoadFailed(T view, String uri, Drawable drawable) {
		if (drawable == null) {
			return;
		}
		if (view instanceof ImageView) {
			((ImageView) view).setImageDrawable(drawable);
		} else {
			view.setBackgroundDrawable(drawable);
		}
	}
}
