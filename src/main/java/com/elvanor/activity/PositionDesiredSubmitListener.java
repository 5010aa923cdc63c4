/*
 * Each tap starts a new SubscriptionSaveTask for PositionDesiredActivity; the activity is not
 * finished here.
 */
package com.elvanor.activity;

import android.view.View;
import android.view.View.OnClickListener;

//提交
class PositionDesiredSubmitListener implements OnClickListener {
    final PositionDesiredActivity activity;

    PositionDesiredSubmitListener(PositionDesiredActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new SubscriptionSaveTask(activity).execute();
    }
}
