/*
 * Opens FaBuZhaoShiActivity with num 3 when the header's shequ entry is tapped, since the fragment
 * binds this listener to that layout.
 */
package com.elvanor.profile;

import android.content.Intent;
import android.view.View;

import com.elvanor.activity.FaBuZhaoShiActivity;

class PublishClickListener implements View.OnClickListener {
	final HomeFragment fragment;

	PublishClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.activity,
				FaBuZhaoShiActivity.class);
		intent.putExtra("num", 3);
		fragment.startActivity(intent);
	}
}
