/*
 * Sends the password-reset request for ChangePassActivity. Terminal, captcha, new password and
 * phone are read from the form into headers, and terminal is also sent as a form field. Every
 * result is passed to ApiRequest.handleResponse, and the activity closes only when both the status
 * and result.tip are "succ".
 */
package com.elvanor.activity;

import com.elvanor.entity.ResponceInfo;
import com.elvanor.http.ApiRequest;
import com.elvanor.http.BaseRequestTask;
import com.elvanor.util.AppConfig;

/**
 * 找回密码（重置密码）
 *
 */
class ResetPassTask2 extends BaseRequestTask {
	final ChangePassActivity activity;

    ResetPassTask2(ChangePassActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected void onPostExecute(ResponceInfo result) {
		handleResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// 参数
		AppConfig.apiPath = "/part/userService/v10/resetPass/map";
		
		headers.put("terminal", AppConfig.terminal);
		// The values are read from the form at this point, not at the moment
		// ChangePassClickListener validated them.
		headers.put("captcha", activity.captchaEdit.getText().toString());
		headers.put("pass", activity.newPasswordEdit.getText().toString());
		headers.put("phone", ChangePassActivity.phoneEdit.getText().toString());
		
		paramList.add(headers);
		ignoredKeys.add("/sys");
		formFields.put("terminal", AppConfig.terminal);
		paramList.add(formFields);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void handleResult(ResponceInfo resultInfo) {
		super.handleResult(resultInfo);
		
		 // 错误提示
        ApiRequest.handleResponse(activity.context, resultInfo);
        if (resultInfo!=null&&"succ".equals(resultInfo.status)) {
			
			 if (resultInfo.result!=null&&"succ".equals(resultInfo.result.tip)) {
	           	 activity.finish();
			}
		}
        
       
		
	}
}
