/*
 * Dialog button handler for HomeActivity that only dismisses the dialog it is attached to.
 */
package com.elvanor.activity;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
	final HomeActivity activity;

	DismissClickListener(HomeActivity homeactivity) {
		activity = homeactivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

	}
}
