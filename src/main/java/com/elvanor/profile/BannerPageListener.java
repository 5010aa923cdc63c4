/*
 * Keeps the banner dots in step with the banner pager. On each page change it moves the fragment's
 * currentDot into prevDot and points currentDot at the dot for the new page. It then repaints the
 * old dot as banner_n and the new one as banner_s.
 */
package com.elvanor.profile;

import android.support.v4.view.ViewPager;

import com.elvanor.R;
import com.elvanor.util.AppConfig;

class BannerPageListener implements ViewPager.OnPageChangeListener {
	final HomeFragment fragment;

	BannerPageListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		// 选中哪个点获取布局响应的iamgeView

		AppConfig.logError(fragment.logTag, "========arg0=======" + arg0);
		// Only pages 0 to 3 have a dot. For any other index the dot pair is left as it was and
		// simply repainted.
		switch (arg0) {

		case 0:
			fragment.prevDot = fragment.currentDot;
			fragment.currentDot = fragment.header.banner1View;
			break;
		case 1:
			fragment.prevDot = fragment.currentDot;
			fragment.currentDot = fragment.header.banner2View;
			break;
		case 2:
			fragment.prevDot = fragment.currentDot;
			fragment.currentDot = fragment.header.banner3View;
			break;
		case 3:
			fragment.prevDot = fragment.currentDot;
			fragment.currentDot = fragment.header.banner4View;

		default:
			break;
		}

		// The current dot is painted last, so it shows as selected even when prevDot is the same
		// view.
		fragment.prevDot.setBackgroundResource(R.drawable.banner_n);
		fragment.currentDot.setBackgroundResource(R.drawable.banner_s);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	};
}
