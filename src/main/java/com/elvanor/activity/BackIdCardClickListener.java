/*
 * Makes the back of the ID card the capture target by setting pickIndex to 2, then starts the
 * photo flow on the owning activity.
 */
package com.elvanor.activity;

import android.view.View;

class BackIdCardClickListener implements View.OnClickListener {

	final UploadingActivity activity;
	
	BackIdCardClickListener(UploadingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.pickIndex = 2;
		activity.takePhoto();
	}

}
