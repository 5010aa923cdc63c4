/*
 * Bitmap helpers for views: a fade-in background and a circular crop.
 */
package com.elvanor.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import com.elvanor.util.AppConfig;

/** Image helper */
public class ImageUtil {
	
    private final static ColorDrawable transparentDrawable = new ColorDrawable(android.R.color.transparent);
	public static void setBackgroundWithTransition(ImageView iv, Bitmap bitmap) {
		// The transition cross-fades from the shared transparent layer to the bitmap over the
		// platform's short animation duration.
		TransitionDrawable td = new TransitionDrawable(new Drawable[] { transparentDrawable, new BitmapDrawable(iv.getResources(), bitmap)});
		AppConfig.logError("bitmap", "======bitmap======"+(bitmap.getRowBytes() * bitmap.getHeight()));
		iv.setBackgroundDrawable(td);
		td.startTransition(iv.getResources().getInteger(android.R.integer.config_shortAnimTime));
	}
	
	/**
	 * Scales b to 180×180 whatever its aspect ratio (360×240 gives factors 0.5 and 0.75), then
	 * keeps only the circle of radius 90 at the centre. It returns null on failure and never
	 * recycles b, which stays with the caller.
	 */
	public static Bitmap toCircleBitmap(Bitmap b, int color, int strokeWidth, int px) {
		
		Bitmap b2 = null;
		Bitmap bm = null;
		int w = b.getWidth();
		int h = b.getHeight();
		Matrix matrix = new Matrix();
		float scaleWidth = 180.0F / w;
		float scaleHeight = 180.0F / h;
		matrix.postScale(scaleWidth, scaleHeight);
		
        try {
			// createBitmap can return the source itself, which is why every cleanup compares b2
			// with b.
			b2 = Bitmap.createBitmap(b, 0, 0, w, h, matrix, true);
			bm = Bitmap.createBitmap(b2.getWidth(), b2.getHeight(), Bitmap.Config.ARGB_8888);
		    Canvas canvas = new Canvas(bm);
		    Paint paint = new Paint();
		    final Rect rect = new Rect(0, 0, b2.getWidth(), b2.getHeight());

			paint.setAntiAlias(true);
			canvas.drawARGB(0, 0, 0, 0);
			paint.setColor(0xff424242);
			canvas.drawCircle(b2.getWidth() / 2, b2.getHeight() / 2,
					  b2.getHeight() / 2, paint);
			// SRC_IN keeps the bitmap drawn next only where the circle was painted, leaving the
			// rest transparent.
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			canvas.drawBitmap(b2, rect, rect, paint);
		}catch (OutOfMemoryError e) {
			// On out-of-memory both new bitmaps are freed and null is returned; the finally block
			// still runs afterwards.
			if (b2 != null && !b2.isRecycled() && b2 != b) {
				b2.recycle();
				b2 = null;
			}
			if (bm != null && !bm.isRecycled()) {
				bm.recycle();
				bm = null;
			}	
			System.gc();
			return null;
			
		}catch (Exception e) {
			e.printStackTrace();
			return null;
			
		} finally {
			if (b2 != null && !b2.isRecycled() && b2 != bm && b2 != b) {
				b2.recycle();
			}
			
			System.gc();
		}
        
        return bm;
	}
}
