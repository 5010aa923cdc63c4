/*
 * Opens ResetPassActivity from the login screen on a tap, with no extras and no result expected;
 * the login screen is not finished.
 */
package com.elvanor.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class PerLoginResetPassClickListener implements OnClickListener {
    final PerLoginActivity activity;

    PerLoginResetPassClickListener(PerLoginActivity perLoginActivity) {
        super();
        this.activity = perLoginActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.context, ResetPassActivity.class);
        activity.startActivity(intent);
    }
}
