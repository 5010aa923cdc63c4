/*
 * Clears the status radio group's choice and closes the dialog when the user declines to terminate
 * the job, so the option can be picked again.
 */
package com.elvanor.activity;

import android.content.DialogInterface;

class CancelTerminateListener implements DialogInterface.OnClickListener {
    final ZhongJieChangeListener owner;

    CancelTerminateListener(ZhongJieChangeListener owner) {
        this.owner=owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.headerHolder.rgZhongjie.clearCheck();
        dialog.dismiss();
    }
}
