package com.elvanor.activity;

import com.a.a.d.c;
import com.a.a.e.i;
import com.elvanor.entity.ResponceInfo;
import com.elvanor.image.JsonUtil;
import com.elvanor.util.AppConfig;

/**
 * Loads the registration agreement and stores it on the activity for the agreement link.
 */
class PerRegisterAgreementCallback extends com.a.a.e.a.d<String> {
    final PerRegisterActivity activity;

    PerRegisterAgreementCallback(PerRegisterActivity perRegisterActivity) {
        super();
        this.activity = perRegisterActivity;
    }

    @Override
    public void b() {
        super.b();
        AppConfig.logError(activity.className, "=======onStart========");
    }

    @Override
    public void a(long total, long current, boolean isUploading) {
        super.a(total, current, isUploading);
        AppConfig.logError(activity.className, "=======onLoading========");
    }

    @Override
    public void a(i<String> responseInfo) {
        // Parses the text in responseInfo.a as ResponceInfo and keeps result.agreement.
        ResponceInfo responceInfo = JsonUtil.fromJson(responseInfo.a);
        activity.agreement = responceInfo.result.agreement;
    }

    @Override
    public void a(c e, String s) {
        // A failure is only logged, and agreement keeps its previous value.
        AppConfig.logError(activity.className, e + "====error===onFailure====msg====" + s);
    }
}
