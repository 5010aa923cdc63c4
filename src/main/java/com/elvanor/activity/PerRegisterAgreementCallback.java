/*
 * xUtils callback for the registration agreement request. onStart and onLoading only log,
 * onFailure logs the error and its message, and onSuccess keeps the agreement value from the
 * parsed reply on the activity.
 */
package com.elvanor.activity;

import com.elvanor.entity.ResponceInfo;
import com.elvanor.image.JsonUtil;
import com.elvanor.util.AppConfig;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class PerRegisterAgreementCallback extends RequestCallBack<String> {
    final PerRegisterActivity activity;

    PerRegisterAgreementCallback(PerRegisterActivity perRegisterActivity) {
        super();
        this.activity = perRegisterActivity;
    }

    @Override
    public void onStart() {
        super.onStart();
        AppConfig.logError(activity.className, "=======onStart========");
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        super.onLoading(total, current, isUploading);
        AppConfig.logError(activity.className, "=======onLoading========");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // Parses the text in responseInfo.result as ResponceInfo and keeps result.agreement.
        ResponceInfo responceInfo = JsonUtil.fromJson(responseInfo.result);
        // PerRegisterAgreementClickListener sends this field as the "registUrl" extra, so a tap
        // before this runs passes whatever agreement held before.
        activity.agreement = responceInfo.result.agreement;
    }

    @Override
    public void onFailure(HttpException e, String s) {
        // A failure leaves activity.agreement unchanged.
        AppConfig.logError(activity.className, e + "====error===onFailure====msg====" + s);
    }
}
