/*
 * Feeds the fragment's bannerImages array to the header ViewPager, one ImageView per page. Each
 * page object is the view itself, so isViewFromObject compares by identity. instantiateItem and
 * destroyItem add and remove the view at the position taken modulo the array length.
 */
package com.elvanor.profile;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elvanor.util.AppConfig;

class BannerPagerAdapter extends PagerAdapter {
	final HomeFragment fragment;

	BannerPagerAdapter(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		// bannerImages is set by showBanners only when at least one banner exists, and showBanners
		// installs this adapter right after filling it.
		return fragment.bannerImages.length;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		AppConfig.logError(fragment.logTag, "=======position=======" + position);
		ImageView imageView = new ImageView(fragment.activity);
		// Any exception from addView is ignored, and the same view is still returned as the page
		// key.
		try {
			((ViewPager) container).addView(fragment.bannerImages[position
					% fragment.bannerImages.length], 0);
		} catch (Exception e) {

		}
		return fragment.bannerImages[position % fragment.bannerImages.length];
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(fragment.bannerImages[position
				% fragment.bannerImages.length]);
	}
}
