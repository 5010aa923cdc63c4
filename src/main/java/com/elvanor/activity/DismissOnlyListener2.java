/*
 * Dialog button handler that only dismisses its dialog; the activity passed in is stored but
 * onClick ignores it.
 */
package com.elvanor.activity;

import android.content.DialogInterface;

class DismissOnlyListener2 implements DialogInterface.OnClickListener {
    final FaBuZhaoShiActivity activity;

    DismissOnlyListener2(FaBuZhaoShiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
