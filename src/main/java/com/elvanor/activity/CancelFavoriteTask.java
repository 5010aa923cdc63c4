/*
 * Cancels the favorite on the job shown in JobDetailCompanyActivity and, on success, clears the
 * favorite flags and restores the plain favorite icon. The endpoint is fixed in onPreExecute and
 * the response is handled in handleResult once the request finishes.
 */
package com.elvanor.activity;

import com.elvanor.R;
import com.elvanor.entity.ResponceInfo;
import com.elvanor.http.ApiRequest;
import com.elvanor.http.BaseRequestTask;
import com.elvanor.util.AppConfig;
import com.elvanor.util.ToastUtils;

class CancelFavoriteTask extends BaseRequestTask {
	final JobDetailCompanyActivity activity;

	CancelFavoriteTask(JobDetailCompanyActivity jobdetailcompanyactivity) {
		activity = jobdetailcompanyactivity;
	}

	@Override
	protected void onPostExecute(ResponceInfo result) {
		handleResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// favoriteId is read here, before a successful handleResult resets it to 0, and the path
		// is stored in the shared static AppConfig.apiPath.
		AppConfig.apiPath = "/part/userService/cancelFavorite/" + activity.job.favoriteId + "/sys";
		formFields.put("terminal", AppConfig.terminal);
		formFields.put("token", "");
		paramList.add(headers);
		paramList.add(formFields);
	}

	@Override
	protected void handleResult(ResponceInfo resultInfo) {
		super.handleResult(resultInfo);
		// A null response or any status other than "succ" leaves isFavorited, favoriteId and the
		// icon unchanged.
		if (resultInfo != null && "succ".equals(resultInfo.status)) {
			ToastUtils.showToast(activity.context, "亲，您已成功取消收藏");
			activity.job.isFavorited = 0;
			activity.job.favoriteId = 0;
			activity.favoriteButton.setImageDrawable(activity.getResources()
					.getDrawable(R.drawable.release_detail_shou_cang));
		} else {
			ApiRequest.handleResponse(activity.context, resultInfo);
		}
	}
}
