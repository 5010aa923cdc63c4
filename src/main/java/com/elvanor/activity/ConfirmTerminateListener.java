/*
 * Sends the status change when the user confirms terminating. ZhaoShiStatusTask reads
 * selectedPosition, which is set to 0 before this dialog, to choose the endpoint.
 */
package com.elvanor.activity;

import android.content.DialogInterface;

class ConfirmTerminateListener implements DialogInterface.OnClickListener {
	final ZhongJieChangeListener owner;

	ConfirmTerminateListener(ZhongJieChangeListener owner) {
		this.owner=owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		new ZhaoShiStatusTask(owner.activity).execute();
		dialog.dismiss();
	}
}
