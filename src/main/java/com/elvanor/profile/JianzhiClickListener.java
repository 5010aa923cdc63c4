/*
 * Opens the job list screen with num 1 when the header's jianzhi entry is tapped; the shixi and
 * zhongbao entries open the same screen with 2 and 3.
 */
package com.elvanor.profile;

import android.content.Intent;
import android.view.View;

import com.elvanor.activity.ZhaoShiListActivity;

class JianzhiClickListener implements View.OnClickListener {
	final HomeFragment fragment;

	JianzhiClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.activity,
				ZhaoShiListActivity.class);
		intent.putExtra("num", 1);
		fragment.startActivity(intent);
	}
}
