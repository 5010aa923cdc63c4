/*
 * Click handler that closes the ManageIdActivity it was built with.
 */
package com.elvanor.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final ManageIdActivity activity;

    CloseClickListener(ManageIdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
