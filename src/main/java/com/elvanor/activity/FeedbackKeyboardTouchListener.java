/*
 * Hides the soft keyboard of the feedback screen whenever the view it is attached to is touched.
 */
package com.elvanor.activity;

import android.view.MotionEvent;
import android.view.View;

import com.elvanor.util.SystemUtils;

class FeedbackKeyboardTouchListener implements View.OnTouchListener {
	
	final YiJianActivity activity;

	FeedbackKeyboardTouchListener(YiJianActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		SystemUtils.hideKeyboard(activity);
		// Returning false leaves the event unconsumed, so the view still gets its normal touch
		// handling.
		return false;
	}
	
}
