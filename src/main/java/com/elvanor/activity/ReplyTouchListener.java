/*
 * Hides EdHuiFuActivity's soft keyboard on any touch of the watched view, returning false so the
 * touch still reaches the view's own handling.
 */
package com.elvanor.activity;

import android.view.MotionEvent;
import android.view.View;

import com.elvanor.util.SystemUtils;

class ReplyTouchListener implements View.OnTouchListener {
	final EdHuiFuActivity activity;

	ReplyTouchListener(EdHuiFuActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		SystemUtils.hideKeyboard(activity);
		return false;
	}
}
