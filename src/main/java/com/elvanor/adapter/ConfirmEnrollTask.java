/*
 * Sends the confirm-enroll request for the user whose id the UserAdapter holds in itemIndex. On
 * success it shows a toast; any other result goes to ApiRequest.handleResponse.
 */
package com.elvanor.adapter;

import com.elvanor.entity.ResponceInfo;
import com.elvanor.http.ApiRequest;
import com.elvanor.http.BaseRequestTask;
import com.elvanor.util.AppConfig;
import com.elvanor.util.ToastUtils;

class ConfirmEnrollTask extends BaseRequestTask {
	final UserAdapter owner;

	ConfirmEnrollTask(UserAdapter owner) {
		this.owner = owner;
	}

	@Override
	protected void onPostExecute(ResponceInfo result) {
		this.handleResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		// The path goes into the static AppConfig.apiPath and embeds itemIndex as it is when
		// onPreExecute runs, so a later click changes the index only for later tasks.
		AppConfig.apiPath = "/part/task/v10/confirmEnroll/" + owner.itemIndex + "/sys";
		this.headers.put("token", "");
		this.paramList.add(headers);

	}

	@Override
	protected void handleResult(ResponceInfo result) {
		super.handleResult(result);
		// A null result, or any status other than "succ", is handed to ApiRequest.handleResponse.
		if (result != null && "succ".equals(result.status)) {
			ToastUtils.showToast(this.owner.context, "成功响应");
		} else {
			ApiRequest.handleResponse(this.owner.context, result);
		}

	}
}
