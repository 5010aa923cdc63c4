/*
 * Checks the comment typed in the input bar and starts SubmitRemarkTask; users who are not logged
 * in are sent to the login screen instead.
 */
package com.elvanor.activity;

import android.view.View;

import com.elvanor.util.LoginActivityLauncher;
import com.elvanor.util.StringUtil;
import com.elvanor.util.ToastUtils;

class CommentSubmitClickListener implements View.OnClickListener {

	final JobDetailsActivity activity;

	CommentSubmitClickListener(JobDetailsActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (!activity.app.isLoggedIn()) {
			ToastUtils.showToast(activity.context, "亲，登录后才能评论");
			LoginActivityLauncher.startLoginActivity(activity.context);
		} else {
			// The text is kept on the activity because SubmitRemarkTask reads pendingText, not the
			// edit box. A 145-character comment is rejected and a 144-character one passes.
			activity.pendingText = activity.popEditText.getText().toString();
			if (StringUtil.isEmpty(activity.pendingText))
				ToastUtils.showToast(activity.context, "评论内容不得为空");
			else if (activity.pendingText.length() > 144)
				ToastUtils.showToast(activity.context, "评论内容不得超过144个字");
			else
				(new SubmitRemarkTask(activity)).execute(new Void[0]);
		}
	}
}
