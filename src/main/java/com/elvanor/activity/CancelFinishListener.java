/*
 * Clears the status radio group's choice and closes the dialog when the user declines to finish
 * the job, so no status request is sent.
 */
package com.elvanor.activity;

import android.content.DialogInterface;

class CancelFinishListener implements DialogInterface.OnClickListener {
    final ZhongJieChangeListener owner;

    CancelFinishListener(ZhongJieChangeListener owner) {
        this.owner=owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.headerHolder.rgZhongjie.clearCheck();
        dialog.dismiss();
    }
}
