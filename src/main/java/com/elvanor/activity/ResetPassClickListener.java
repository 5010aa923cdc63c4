/*
 * Checks that the phone, captcha and new password fields are not empty, and shows a toast for the
 * first one that is. The reset request starts only when all three are filled.
 */
package com.elvanor.activity;

import android.view.View;

import com.elvanor.util.StringUtil;
import com.elvanor.util.ToastUtils;

class ResetPassClickListener implements View.OnClickListener {
	final ResetPassActivity activity;
	ResetPassClickListener(ResetPassActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// The phone is stored as the default before validation, so even an empty entry is kept.
		activity.defaultPhone = ResetPassActivity.phoneEdit.getText().toString();
		if (StringUtil.isEmpty(ResetPassActivity.phoneEdit.getText().toString()))
			ToastUtils.showToast(activity.context, "亲，请输入您的注册手机号");
		else if (StringUtil.isEmpty(activity.captchaEdit.getText().toString()))
			ToastUtils.showToast(activity.context, "亲，请输入您的验证码");
		else if (StringUtil.isEmpty(activity.newPasswordEdit.getText().toString()))
			ToastUtils.showToast(activity.context, "亲，请输入您的新密码");
		else
			new ResetPassTask(activity).execute();
	}
}
