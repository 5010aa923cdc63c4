/*
 * Sends a password reset using the phone, captcha and new password read from the screen when the
 * task starts. The screen closes only when both the response status and its result tip are "succ".
 */
package com.elvanor.activity;

import com.elvanor.entity.ResponceInfo;
import com.elvanor.http.ApiRequest;
import com.elvanor.http.BaseRequestTask;
import com.elvanor.util.AppConfig;

class ResetPassTask extends BaseRequestTask {
	final ResetPassActivity activity;

	ResetPassTask(ResetPassActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPostExecute(ResponceInfo result) {
		handleResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		AppConfig.apiPath = "/part/userService/v10/resetPass/map";
		headers.put("terminal", AppConfig.terminal);
		headers.put("captcha", activity.captchaEdit.getText().toString());
		headers.put("pass", activity.newPasswordEdit.getText().toString());
		// The phone is read from the static field on ResetPassActivity, not from this task's
		// activity instance.
		headers.put("phone", ResetPassActivity.phoneEdit.getText().toString());
		paramList.add(headers);

		ignoredKeys.add("/sys");
		formFields.put("terminal", AppConfig.terminal);
		paramList.add(formFields);
	}

	@Override
	protected void handleResult(final ResponceInfo result) {
		super.handleResult(result);
		// The shared handler runs for every response, including a success, before the success
		// check.
		ApiRequest.handleResponse(activity.context, result);
		if (result != null && "succ".equals(result.status)) {
			if (result.result != null && "succ".equals(result.result.tip))
				activity.finish();
		}
	}
}
