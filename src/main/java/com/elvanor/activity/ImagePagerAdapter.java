/*
 * Pages through BigImgActivity's prebuilt imageViews array, using each ImageView itself as the
 * page's key object.
 */
package com.elvanor.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

class ImagePagerAdapter extends PagerAdapter {
	final BigImgActivity activity;

    ImagePagerAdapter(BigImgActivity activity) {
		this.activity = activity;
	}

	@Override
    public int getCount() {
        return activity.imageViews.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This identity check works because instantiateItem returns the page view itself as the
        // key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        new ImageView(activity);
        // The modulo keeps any position inside the array; for example, position 5 with 4 views
        // uses view 1. Any exception from addView is discarded, and the same view is still
        // returned below.
        try {
            ((ViewPager) container).addView(activity.imageViews[position % activity.imageViews.length], 0);
        } catch (Exception e) {
        }
        return activity.imageViews[position % activity.imageViews.length];
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(activity.imageViews[position % activity.imageViews.length]);
    }
}
