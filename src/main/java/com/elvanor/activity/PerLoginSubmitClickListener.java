/*
 * Checks the phone and password fields of the login screen and starts PerLoginTask when both are
 * filled.
 */
package com.elvanor.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.elvanor.util.StringUtil;
import com.elvanor.util.SystemUtils;
import com.elvanor.util.ToastUtils;

class PerLoginSubmitClickListener implements OnClickListener {
    final PerLoginActivity activity;

    PerLoginSubmitClickListener(PerLoginActivity perLoginActivity) {
        super();
        this.activity = perLoginActivity;
    }

    @Override
    public void onClick(View view) {
        // The values are stored on the activity because PerLoginTask.onPreExecute reads
        // defaultPhone and defaultPass from there into its headers.
        activity.defaultPhone = activity.phoneEdit.getText().toString();
        activity.defaultPass = activity.passEdit.getText().toString();

        if (StringUtil.isEmpty(activity.defaultPhone)) {
            ToastUtils.showToast(activity.context, "请输入手机号");
        } else if (StringUtil.isEmpty(activity.defaultPass)) {
            ToastUtils.showToast(activity.context, "请输入密码");
        } else {
            // Only the first empty field gets a toast, and the keyboard is hidden only when the
            // task starts.
            new PerLoginTask(activity).execute();
            SystemUtils.hideKeyboard(activity);
        }
    }
}
