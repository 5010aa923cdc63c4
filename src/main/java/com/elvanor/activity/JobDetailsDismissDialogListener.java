/*
 * Closes the dialog it is attached to, whichever button was pressed; the stored activity is never
 * used.
 */
package com.elvanor.activity;

import android.content.DialogInterface;

class JobDetailsDismissDialogListener implements DialogInterface.OnClickListener {

    final JobDetailsActivity activity;

    JobDetailsDismissDialogListener(JobDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
