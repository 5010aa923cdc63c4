/*
 * Dialog button handler that dismisses its dialog and then finishes the publishing activity passed
 * to the constructor.
 */
package com.elvanor.activity;

import android.content.DialogInterface;

class ExitAfterDismissListener2 implements DialogInterface.OnClickListener {
    final FaBuZhaoShiActivity activity;

    ExitAfterDismissListener2(FaBuZhaoShiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
