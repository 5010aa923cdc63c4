/*
 * Finishes PositionDesiredActivity on a tap without saving or setting a result.
 */
package com.elvanor.activity;

import android.view.View;
import android.view.View.OnClickListener;

//关闭
class PositionDesiredCloseListener implements OnClickListener {
    final PositionDesiredActivity activity;

    PositionDesiredCloseListener(PositionDesiredActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
