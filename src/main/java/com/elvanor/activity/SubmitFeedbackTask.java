/*
 * Posts the feedback text to the feedback endpoint. On a "succ" response it clears the box, shows
 * a thank-you toast and closes the screen. Any other result, including null, gets only the base
 * class's handleResult, and the screen stays open with the text kept.
 */
package com.elvanor.activity;

import com.elvanor.entity.ResponceInfo;
import com.elvanor.http.BaseRequestTask;
import com.elvanor.util.AppConfig;
import com.elvanor.util.ToastUtils;

class SubmitFeedbackTask extends BaseRequestTask {

	final YiJianActivity activity;
	
	SubmitFeedbackTask(YiJianActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		AppConfig.apiPath = "/part/userService/feed/map";
		// The text is read once, when the task starts, so edits made after execute are not sent.
		headers.put("content", activity.feedbackEdit.getText().toString());
		ignoredKeys.add("/sys");
		formFields.put("token", "");
		formFields.put("terminal", AppConfig.terminal);
		paramList.add(headers);
		paramList.add(formFields);
	}
	
	@Override
	protected void onPostExecute(ResponceInfo resultInfo) {
		handleResult(resultInfo);
	}
	
	@Override
	protected void handleResult(ResponceInfo resultInfo) {
		super.handleResult(resultInfo);
		if (resultInfo != null && "succ".equals(resultInfo.status)) {
			activity.feedbackEdit.setText("");
			ToastUtils.showToast(activity.context, "亲，我们会尽快处理您的意见。");
			activity.finish();
		}
	}

}
