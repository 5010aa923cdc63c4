/*
 * Sends the status change when the user confirms finishing. ZhaoShiStatusTask reads
 * selectedPosition, which is set to 1 before this dialog, to choose the endpoint.
 */
package com.elvanor.activity;

import android.content.DialogInterface;

class ConfirmFinishListener implements DialogInterface.OnClickListener {
    final ZhongJieChangeListener owner;

    ConfirmFinishListener(ZhongJieChangeListener owner) {
        this.owner=owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new ZhaoShiStatusTask(owner.activity).execute();
        dialog.dismiss();
    }
}
