/*
 * Opens WebViewActivity with the activity's agreement value as the "registUrl" extra;
 * PerRegisterAgreementCallback sets that value when its request succeeds.
 */
package com.elvanor.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class PerRegisterAgreementClickListener implements OnClickListener {
    final PerRegisterActivity activity;

    PerRegisterAgreementClickListener(PerRegisterActivity perRegisterActivity) {
        super();
        this.activity = perRegisterActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("registUrl", activity.agreement);
        activity.startActivity(intent);
    }
}
