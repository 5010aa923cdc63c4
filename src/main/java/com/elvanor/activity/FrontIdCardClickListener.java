package com.elvanor.activity;

import android.view.View;

/**
 * pickIndex 1 is the ID card front; ImageUploadCallback uses it to word its failure toast.
 */
class FrontIdCardClickListener implements View.OnClickListener {

	final UploadingActivity activity;
	
	FrontIdCardClickListener(UploadingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.pickIndex = 1;
		activity.takePhoto();
	}
	
}
