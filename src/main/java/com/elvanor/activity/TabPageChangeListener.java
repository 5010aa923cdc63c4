/*
 * Keeps HomeActivity's tab header in step with its ViewPager. onPageSelected records the new page
 * and selects its tab, and onPageScrollStateChanged shows the header again once scrolling settles,
 * starting the community fragment's load on tab 1. Both update the shared currentTab and
 * pendingTab fields of the activity.
 */
package com.elvanor.activity;

import android.support.v4.view.ViewPager;

class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final HomeActivity activity;

	TabPageChangeListener(HomeActivity homeactivity) {
		activity = homeactivity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		super.onPageScrollStateChanged(state);
		// State 0 is ViewPager.SCROLL_STATE_IDLE; only then is the header refreshed, but
		// pendingTab is reset to -1 on every state change.
		if (state == 0) {
			switch (activity.currentTab) {
			case 0:
				activity.currentTab = 0;
				activity.showTab(null);
				activity.setTitle(activity.cityName);
				activity.setLoading(false);
				break;
			case 1:
				activity.currentTab = 1;
				activity.showTab("消息");
				activity.communityFragment.loadIfReady();
				break;
			case 2:
				activity.currentTab = 2;
				activity.showTab("用户信息");
				break;
			}
		}
		activity.pendingTab = -1;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		super.onPageScrolled(position, positionOffset, positionOffsetPixels);
	}

	@Override
	public void onPageSelected(int position) {
		super.onPageSelected(position);
		// A new position is stored in both pendingTab and currentTab before selectTab runs; tab 0
		// also restores the city name as the title.
		if (activity.currentTab != position) {
			activity.pendingTab = position;
			activity.currentTab = position;
			activity.selectTab(position);
		}
		switch (activity.currentTab) {
		case 0:
			activity.currentTab = 0;
			activity.showTab(null);
			activity.setTitle(activity.cityName);
			activity.setLoading(false);
			break;
		case 1:
			activity.currentTab = 1;
			activity.showTab("消息");
			break;
		case 2:
			activity.currentTab = 2;
			activity.showTab("用户信息");
			break;
		}
	}
}
