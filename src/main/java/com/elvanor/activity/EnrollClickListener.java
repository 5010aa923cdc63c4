package com.elvanor.activity;

import android.content.Intent;
import android.view.View;

import com.elvanor.util.LoginActivityLauncher;
import com.elvanor.util.StringUtil;
import com.elvanor.util.ToastUtils;

class EnrollClickListener implements View.OnClickListener {

	final JobDetailsActivity activity;

	EnrollClickListener(JobDetailsActivity activity) {
		this.activity = activity;
	}

	/**
	 * Enrolling needs a login and a non-empty user name; without a name the profile editor opens
	 * instead. Before the job has loaded the click does nothing. An enrollId of 0 means not
	 * enrolled, so the click enrolls; otherwise it cancels.
	 */
	public void onClick(View v) {
		if (!activity.app.isLoggedIn()) {
			ToastUtils.showToast(activity.context, "亲，登录后才能报名");
			LoginActivityLauncher.startLoginActivity(activity.context);
		} else if (!activity.app.isLoggedIn())
			ToastUtils.showToast(activity.context, "亲,您还没有登录");
		else if (StringUtil.isEmpty(activity.app.getPerUser().name)) {
			ToastUtils.showToast(activity.context, "亲,完善信息后才能报名");
			Intent intent = new Intent(activity.context, PerInfoEditeActivity.class);
			activity.startActivity(intent);
		} else if (activity.job == null)
			return;
		else if (activity.job.enrollId == 0)
			(new EnrollTask2(activity)).execute(new Void[0]);
		else
			(new CancelEnrollTask2(activity)).execute(new Void[0]);
	}
}
