/*
 * Supplies the home ViewPager's pages straight from HomeActivity.fragments on every call, so that
 * list's order is the page order and its size is the page count.
 */
package com.elvanor.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class HomePagerAdapter extends FragmentPagerAdapter {
	final HomeActivity activity;

	public HomePagerAdapter(HomeActivity homeactivity,
			FragmentManager fragmentmanager) {
		super(fragmentmanager);
		activity = homeactivity;
	}

	// fragment shown on the given page
	@Override
	public Fragment getItem(int position) {
		return activity.fragments.get(position);
	}

	// number of pages
	@Override
	public int getCount() {
		return activity.fragments.size();
	}
}
