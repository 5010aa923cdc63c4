/*
 * Toggles the favorite state of the job on click. A favoriteId of 0, or a job not yet loaded,
 * starts AddFavoriteTask, and any other value starts CancelFavoriteTask2. Users who are not logged
 * in are sent to login.
 */
package com.elvanor.activity;

import android.view.View;

import com.elvanor.util.LoginActivityLauncher;
import com.elvanor.util.ToastUtils;

class FavoriteClickListener implements View.OnClickListener {

	final JobDetailsActivity activity;

	FavoriteClickListener(JobDetailsActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (!activity.app.isLoggedIn()) {
			ToastUtils.showToast(activity.context, "亲，登录后才能收藏");
			LoginActivityLauncher.startLoginActivity(activity.context);
		} else if (activity.job == null || activity.job.favoriteId == 0)
			(new AddFavoriteTask(activity)).execute(new Void[0]);
		else
			(new CancelFavoriteTask2(activity)).execute(new Void[0]);
	}
}
