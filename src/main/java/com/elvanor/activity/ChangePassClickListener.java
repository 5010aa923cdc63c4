/*
 * Validates ChangePassActivity's reset form on click. Phone, captcha and new password are checked
 * in that order, and a toast names the first empty one. Only a complete form starts
 * ResetPassTask2.
 */
package com.elvanor.activity;

import android.view.View;

import com.elvanor.util.StringUtil;
import com.elvanor.util.ToastUtils;

/**
 * 修改密码
 *
 */
class ChangePassClickListener implements View.OnClickListener {
	final ChangePassActivity activity;

    ChangePassClickListener(ChangePassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The phone is copied into the activity before any check, so the activity keeps it even
		// when validation fails.
		activity.phone=ChangePassActivity.phoneEdit.getText().toString();
		if (StringUtil.isEmpty(ChangePassActivity.phoneEdit.getText().toString())) {
			ToastUtils.showToast(activity.context, "亲，请输入您的注册手机号");
		}else if (StringUtil.isEmpty(activity.captchaEdit.getText().toString())) {
			ToastUtils.showToast(activity.context, "亲，请输入您的验证码");
		}else {
			if (StringUtil.isEmpty(activity.newPasswordEdit.getText().toString())) {
				ToastUtils.showToast(activity.context, "亲，请输入您的新密码");
			}else {
				new ResetPassTask2(activity).execute();
			}
		}
	}

}
