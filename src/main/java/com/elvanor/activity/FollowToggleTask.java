/*
 * Toggles following of the job's company from JobDetailCompanyActivity. onPreExecute chooses the
 * create or cancel endpoint from job.isFollowed, and handleResult flips that flag and the follow
 * icon only after a "succ" response.
 */
package com.elvanor.activity;

import com.elvanor.R;
import com.elvanor.entity.ResponceInfo;
import com.elvanor.http.ApiRequest;
import com.elvanor.http.BaseRequestTask;
import com.elvanor.util.AppConfig;

class FollowToggleTask extends BaseRequestTask {
	final JobDetailCompanyActivity activity;

	FollowToggleTask(JobDetailCompanyActivity jobdetailcompanyactivity) {
		activity = jobdetailcompanyactivity;
	}

	@Override
	protected void onPostExecute(ResponceInfo result) {
		handleResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// With isFollowed 0 and corpId 42 the path is "/part/userService/createMyFollow/42/sys";
		// any other value gives "/part/userService/cancelOrNotMyFollow/42/0/sys".
		AppConfig.apiPath = (activity.job.isFollowed == 0) ? "/part/userService/createMyFollow/"
				+ activity.job.corpId + "/sys"
				: "/part/userService/cancelOrNotMyFollow/" + activity.job.corpId
						+ "/" + 0 + "/sys";
		headers.put("token", "");
		headers.put("terminal", AppConfig.terminal);
		paramList.add(headers);
	}

	@Override
	protected void handleResult(ResponceInfo resultInfo) {
		super.handleResult(resultInfo);
		if (resultInfo != null && "succ".equals(resultInfo.status)) {
			// Flipping here rather than before the request means a failed call leaves both the
			// flag and the icon as they were.
			activity.job.isFollowed = (activity.job.isFollowed == 0) ? 1 : 0;
			if (activity.job.isFollowed == 0) {
				activity.followIcon
						.setImageResource(R.drawable.company_guanzhu);
			} else {
				activity.followIcon
						.setImageResource(R.drawable.company_yiguanzhu);
			}
		} else {
			ApiRequest.handleResponse(activity.context, resultInfo);
		}
	}
}
