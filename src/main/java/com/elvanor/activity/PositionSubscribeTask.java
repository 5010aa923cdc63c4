/*
 * Fetches the user's saved job subscription and passes it to the activity for display. A missing
 * or failed response goes to the shared error handler.
 */
package com.elvanor.activity;

import com.elvanor.entity.ResponceInfo;
import com.elvanor.http.ApiRequest;
import com.elvanor.http.BaseRequestTask;
import com.elvanor.util.AppConfig;

class PositionSubscribeTask extends BaseRequestTask {

	final PositionDesiredActivity activity;

	PositionSubscribeTask(PositionDesiredActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected void onPostExecute(ResponceInfo result) {
		handleResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// AppConfig.apiPath is a shared static field, and each task writes its own path in
		// onPreExecute. Its value is therefore whatever the most recent task set.
		AppConfig.apiPath = "part/userService/mySubscribeDetail/sys";
		headers.put("terminal", AppConfig.terminal);
		headers.put("token", "");
		paramList.add(headers);
	}

	@Override
	protected void handleResult(ResponceInfo responceInfo) {
		super.handleResult(responceInfo);
		if (responceInfo != null && "succ".equals(responceInfo.status)) {
			activity.showSubscription(responceInfo.result.subscribe);
		} else {
			ApiRequest.handleResponse(activity.context, responceInfo);
		}
	}
}
