/*
 * Sends the phone unbind request, with all its arguments carried in the path. onPreExecute builds
 * AppConfig.apiPath from the current phone, the new phone, the code and a "/sys" suffix, then adds
 * headers to paramList. On "succ", the login state is cleared and PerLoginActivity opens.
 */
package com.elvanor.activity;

import android.content.Intent;

import com.elvanor.entity.ResponceInfo;
import com.elvanor.http.ApiRequest;
import com.elvanor.http.BaseRequestTask;
import com.elvanor.util.AppConfig;
import com.elvanor.util.ToastUtils;

// 解绑
class PinlessUnbindTask extends BaseRequestTask {
    final PinlessNewPhoneActivity activity;

    PinlessUnbindTask(PinlessNewPhoneActivity activity) {
        super();
        this.activity = activity;
    }


    @Override
    protected void onPostExecute(ResponceInfo result) {
        super.onPostExecute(result);

        if (result != null && "succ".equals(result.status)) {
            ToastUtils.showToast(activity.context, "亲，解绑成功！");
            activity.app.setLoginState(false);
            Intent intent = new Intent(activity.context, PerLoginActivity.class);
            activity.startActivity(intent);
        } else {
            ApiRequest.handleResponse(activity.context, result);
        }

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // With current phone A, new phone B and code C, the path is
        // /part/userService/unbind/A/B/C/sys.
        AppConfig.apiPath = "/part/userService/unbind/"
                + activity.app.getPerUser().phone
                + "/" + PinlessNewPhoneActivity.pinlessPhoneInput.getText().toString()
                + "/" + activity.verifyCodeInput.getText().toString() + "/sys";
        headers.put("terminal", AppConfig.terminal);
        headers.put("token", "");
        paramList.add(headers);
    }
}
