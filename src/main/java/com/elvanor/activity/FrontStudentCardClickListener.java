package com.elvanor.activity;

import android.view.View;

/**
 * pickIndex 3 is the student card front; ImageUploadCallback uses it to word its failure toast.
 */
class FrontStudentCardClickListener implements View.OnClickListener {

	final UploadingActivity activity;
	
	FrontStudentCardClickListener(UploadingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.pickIndex = 3;
		activity.takePhoto();
	}
	
}
