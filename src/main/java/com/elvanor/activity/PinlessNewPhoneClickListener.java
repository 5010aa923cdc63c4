/*
 * Checks the new-phone form and starts PinlessUnbindTask, which reads the same two inputs again
 * when it builds its request path.
 */
package com.elvanor.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.elvanor.util.StringUtil;
import com.elvanor.util.ToastUtils;

class PinlessNewPhoneClickListener implements OnClickListener {
    final PinlessNewPhoneActivity activity;

    PinlessNewPhoneClickListener(PinlessNewPhoneActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String code = activity.verifyCodeInput.getText().toString();
        String phoneInput = PinlessNewPhoneActivity.pinlessPhoneInput.getText().toString();

        if (StringUtil.isEmpty(phoneInput)) {
            ToastUtils.showToast(activity.context, "亲，请输入要绑定手机号");
        } else if (activity.app.getPerUser().phone.equals(phoneInput)) {
            ToastUtils.showToast(activity.context, "亲，不能重新绑定与当前账号相同手机号");
        } else if (StringUtil.isEmpty(code)) {
            ToastUtils.showToast(activity.context, "亲，请输入验证码");
        } else {
            new PinlessUnbindTask(activity).execute();  //解除绑定任务

        }


    }
}
