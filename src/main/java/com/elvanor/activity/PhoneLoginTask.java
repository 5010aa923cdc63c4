/*
 * Submits a phone number and captcha to the add-phone endpoint. On success the number is saved
 * onto the cached PerUser and the screen closes. A "fail" whose message starts with the
 * phone-field prefix opens a two-button dialog offering to log in with that number. Every other
 * outcome, including null, goes to ApiRequest.handleResponse.
 */
package com.elvanor.activity;

import android.view.Gravity;
import android.widget.PopupWindow;

import com.elvanor.app.JobApp;
import com.elvanor.entity.PerUser;
import com.elvanor.entity.ResponceInfo;
import com.elvanor.http.ApiRequest;
import com.elvanor.http.BaseRequestTask;
import com.elvanor.util.AppConfig;
import com.elvanor.util.DialogUtils;

class PhoneLoginTask extends BaseRequestTask {

	final ThiredLoginAddPhoneActivity activity;
	/**
	 * This is set only when the conflict dialog is shown, and LoginPromptListener dismisses the
	 * dialog through it.
	 */
	PopupWindow popupWindow;
	
	PhoneLoginTask(ThiredLoginAddPhoneActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		AppConfig.apiPath = "/part/userService/addPhone/condition";
		// phoneInput is read through the activity class, not through the instance held in
		// activity.
		headers.put("phone", ThiredLoginAddPhoneActivity.phoneInput.getText().toString());
		headers.put("captcha", activity.codeInput.getText().toString());
		formFields.put("terminal", AppConfig.terminal);
		formFields.put("token", "");
		paramList.add(headers);
		paramList.add(formFields);
		ignoredKeys.add("/sys");
	}
	
	@Override
	protected void onPostExecute(ResponceInfo result) {
		handleResult(result);
	}
	
	@Override
	protected void handleResult(ResponceInfo resultInfo) {
		super.handleResult(resultInfo);
		if (resultInfo != null && "succ".equals(resultInfo.status)) {
			PerUser user = JobApp.getInstance().getPerUser();
			// The number comes from this task's headers, so it matches what the server accepted
			// rather than what the field holds now.
			user.phone = headers.get("phone");
			JobApp.getInstance().setPerUser(user);
			activity.finish();
		} else if (resultInfo != null && "fail".equals(resultInfo.status) && resultInfo.result.err.startsWith("电话: ")) {
			popupWindow = DialogUtils.showTwoButtonDialog(activity,
					"", resultInfo.result.err + "是否切换为该手机号登录?", "不要", "好的", new LoginPromptListener(this));
			// The dialog is anchored at the bottom-left of rootLayout with zero offsets.
			popupWindow.showAtLocation(activity.rootLayout, Gravity.BOTTOM
					| Gravity.LEFT, 0, 0);
		} else {
			ApiRequest.handleResponse(activity.context, resultInfo);
		}
	}
	
}
