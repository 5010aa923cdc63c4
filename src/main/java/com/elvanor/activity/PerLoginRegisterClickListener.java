/*
 * Opens PerRegisterActivity from the login screen on a tap, with no extras and no result expected;
 * the login screen stays open beneath it.
 */
package com.elvanor.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class PerLoginRegisterClickListener implements OnClickListener {
    final PerLoginActivity activity;

    PerLoginRegisterClickListener(PerLoginActivity perLoginActivity) {
        super();
        this.activity = perLoginActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.context, PerRegisterActivity.class);
        activity.startActivity(intent);
    }
}
