/*
 * Makes the back of the student card the capture target by setting pickIndex to 4, then calls
 * takePhoto on the owning activity.
 */
package com.elvanor.activity;

import android.view.View;

class BackStudentCardClickListener implements View.OnClickListener {

	final UploadingActivity activity;
	
	BackStudentCardClickListener(UploadingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.pickIndex = 4;
		activity.takePhoto();
	}

}
