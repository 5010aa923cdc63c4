/*
 * Serves the start-screen ImageViews built by StartupConfigTask to the ViewPager, one page per
 * entry in activity.imageViews. The page keys are the image views themselves, so isViewFromObject
 * is a plain identity check.
 */
package com.elvanor.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

class BannerPagerAdapter extends PagerAdapter {
    final MainActivity activity;

    BannerPagerAdapter(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.imageViews.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        new ImageView(activity);
        // Any exception from addView is ignored, and the view is still returned as the page key.
        try {
            ((ViewPager) container).addView(activity.imageViews[position % activity.imageViews.length], 0);
        } catch (Exception exception) {
        }
        return activity.imageViews[position % activity.imageViews.length];
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The modulo maps the position into the array in the same way as instantiateItem. With 3
        // images, position 4 would use index 1.
        container.removeView(activity.imageViews[position % activity.imageViews.length]);
    }
}
