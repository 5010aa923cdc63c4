/*
 * Negative-button handler for the city-switch dialog built by CityChangeReceiver; it only
 * dismisses the dialog, leaving the home screen's city as it was.
 */
package com.elvanor.activity;

import android.content.DialogInterface;

class CityCancelClickListener implements DialogInterface.OnClickListener {
	final CityChangeReceiver receiver;

	CityCancelClickListener(CityChangeReceiver cityreceiver) {
		receiver = cityreceiver;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
