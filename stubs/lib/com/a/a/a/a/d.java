// Stands in for xUtils' com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack under its shrunk name.
package com.a.a.a.a;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.a.a.a.c_2;

/**
 * Shows the loaded bitmap in the view (as its image, or as the background of other views).
 */
public class d<T extends View> {

	/** onLoadCompleted */
	@SuppressWarnings("deprecation")
	public void a(T view, String uri, Bitmap bitmap, c_2 config, b from) {
		if (view instanceof ImageView) {
			((ImageView) view).setImageBitmap(bitmap);
		} else {
			view.setBackgroundDrawable(new android.graphics.drawable.BitmapDrawable(view.getResources(), bitmap));
		}
	}

	/** onLoadFailed: shows drawable, the failure image, when there is one. */
	@SuppressWarnings("deprecation")
	public void a(T view, String uri, Drawable drawable) {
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
