/*
 * Closes the settings screen when its back control is tapped.
 */
package com.elvanor.activity;

import android.view.View;

class ShezhiBackClickListener implements View.OnClickListener {
	final ShezhiActivity activity;
	ShezhiBackClickListener(ShezhiActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View arg0) {
		activity.finish();
	}
}
