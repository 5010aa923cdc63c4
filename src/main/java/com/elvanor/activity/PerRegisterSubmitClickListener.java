/*
 * Checks the registration form before starting PerRegisterTask. Phone, captcha and password must
 * be non-empty and the agreement box must be checked, tested in that order, and only the first
 * failed check shows a toast.
 */
package com.elvanor.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.elvanor.util.StringUtil;
import com.elvanor.util.ToastUtils;

class PerRegisterSubmitClickListener implements OnClickListener {
    final PerRegisterActivity activity;

    PerRegisterSubmitClickListener(PerRegisterActivity perRegisterActivity) {
        super();
        this.activity = perRegisterActivity;
    }

    @Override
    public void onClick(View v) {
        // phoneEdit is read through the class because it is a static field;
        // PerRegisterTask.onPreExecute reads all three fields again before sending.
        activity.phone = PerRegisterActivity.phoneEdit.getText().toString();
        activity.captcha = activity.codeEdit.getText().toString();
        activity.password = activity.passEdit.getText().toString();

        if (StringUtil.isEmpty(activity.phone)) {
            ToastUtils.showToast(activity.context, "请输入手机号");
        } else if (StringUtil.isEmpty(activity.captcha)) {
            ToastUtils.showToast(activity.context, "请输入验证码");
        } else if (StringUtil.isEmpty(activity.password)) {
            ToastUtils.showToast(activity.context, "请输密码");
        } else if (!activity.agreeCheck.isChecked()) {
            ToastUtils.showToast(activity.context, "您尚未同意星途注册协议");
        } else {
            new PerRegisterTask(activity).execute();
        }
    }
}
