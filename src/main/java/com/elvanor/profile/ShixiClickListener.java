/*
 * Opens the job list screen with num 2 for the header's shixi entry; jianzhi and zhongbao open the
 * same screen with 1 and 3.
 */
package com.elvanor.profile;

import android.content.Intent;
import android.view.View;

import com.elvanor.activity.ZhaoShiListActivity;

class ShixiClickListener implements View.OnClickListener {
	final HomeFragment fragment;

	ShixiClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.activity,
				ZhaoShiListActivity.class);
		intent.putExtra("num", 2);
		fragment.startActivity(intent);
	}
}
