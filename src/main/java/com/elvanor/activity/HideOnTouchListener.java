/*
 * On any touch, hides the comment input area and the soft keyboard of the detail screen.
 */
package com.elvanor.activity;

import android.view.MotionEvent;
import android.view.View;

import com.elvanor.util.SystemUtils;

class HideOnTouchListener implements View.OnTouchListener {
	
	final ZhaoShiDetailActivity activity;

	HideOnTouchListener(ZhaoShiDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.commentInputLayout.setVisibility(View.GONE);
		SystemUtils.hideKeyboard(activity);
		// Returning false lets the touch go on to the view's own handling after the input is
		// hidden.
		return false;
	}
	
}
