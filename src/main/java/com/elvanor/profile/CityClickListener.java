/*
 * Opens the city picker from the header's city label. It is started for result with request code
 * 100 on the hosting activity, so the result goes to that activity's onActivityResult, not the
 * fragment's.
 */
package com.elvanor.profile;

import android.content.Intent;
import android.view.View;

import com.elvanor.activity.CityActivity;

class CityClickListener implements View.OnClickListener {
	final HomeFragment fragment;

	CityClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.activity, CityActivity.class);
		fragment.activity.startActivityForResult(intent, 100);
	}
}
