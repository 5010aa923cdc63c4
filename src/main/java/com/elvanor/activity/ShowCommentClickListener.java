/*
 * Opens the comment input bar with a 144-character hint and raises the keyboard on its edit box,
 * or sends users who are not logged in to the login screen; CommentSubmitClickListener enforces
 * the limit on submit.
 */
package com.elvanor.activity;

import android.view.View;

import com.elvanor.util.LoginActivityLauncher;
import com.elvanor.util.SystemUtils;
import com.elvanor.util.ToastUtils;

class ShowCommentClickListener implements View.OnClickListener {

	final JobDetailsActivity activity;

	ShowCommentClickListener(JobDetailsActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (!activity.app.isLoggedIn()) {
			ToastUtils.showToast(activity.context, "亲，登录后才能评论");
			LoginActivityLauncher.startLoginActivity(activity.context);
		} else if (!activity.app.isLoggedIn())
			ToastUtils.showToast(activity.context, "亲,您还没有登录");
		else {
			activity.inputBar.setVisibility(View.VISIBLE);
			activity.popEditText.setHint("评论(此处不得超过144个字符)");
			SystemUtils.showKeyboard(activity.popEditText);
		}
	}
}
