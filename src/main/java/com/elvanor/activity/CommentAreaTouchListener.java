/*
 * Any touch on the watched view hides the soft keyboard and the comment input bar; returning false
 * leaves the touch unconsumed, so the view still handles it as usual.
 */
package com.elvanor.activity;

import android.view.MotionEvent;
import android.view.View;

import com.elvanor.util.SystemUtils;

class CommentAreaTouchListener implements View.OnTouchListener {

	final JobDetailsActivity activity;

	CommentAreaTouchListener(JobDetailsActivity activity) {
		this.activity = activity;
	}

	public boolean onTouch(View v, MotionEvent event) {
		SystemUtils.hideKeyboard(activity);
		activity.inputBar.setVisibility(View.GONE);
		return false;
	}
}
