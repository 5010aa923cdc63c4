/*
 * Opens RegisterTiaoKuanActivity from the registration screen on a tap, with no extras and no
 * result expected; the registration screen stays open.
 */
package com.elvanor.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class PerRegisterTermsClickListener implements OnClickListener {
    final PerRegisterActivity activity;

    PerRegisterTermsClickListener(PerRegisterActivity perRegisterActivity) {
        super();
        this.activity = perRegisterActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.context, RegisterTiaoKuanActivity.class);
        activity.startActivity(intent);
    }
}
