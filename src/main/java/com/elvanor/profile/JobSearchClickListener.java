/*
 * Opens the job search screen, with no extras, when the header search bar is tapped; it is started
 * from the fragment.
 */
package com.elvanor.profile;

import android.content.Intent;
import android.view.View;

import com.elvanor.activity.JobSearchActivity;

class JobSearchClickListener implements View.OnClickListener {
	final HomeFragment fragment;

	JobSearchClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.activity,
				JobSearchActivity.class);
		fragment.startActivity(intent);
	}
}
