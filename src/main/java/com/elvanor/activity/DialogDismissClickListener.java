/*
 * A dialog button handler that only dismisses the dialog that was clicked, whichever button was
 * pressed.
 */
package com.elvanor.activity;

import android.content.DialogInterface;

class DialogDismissClickListener implements DialogInterface.OnClickListener {

    final ReleaseJobDetailActivity activity;

    DialogDismissClickListener(ReleaseJobDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
