/*
 * Handles messages for the settlement screen. A what of 1 opens the desired-position screen with
 * the activity's chosen mode, a what of 2 shows a request-failed toast, and any other value is
 * ignored.
 */
package com.elvanor.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class SettlementHandler extends Handler {
	final SettlementModesActivity activity;

	SettlementHandler(SettlementModesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			Intent intent1 = new Intent(activity, PositionDesiredActivity.class);
			intent1.putExtra("settlementModes", activity.mode);
			activity.startActivity(intent1);
		} else if (msg.what == 2) {
			Toast.makeText(activity, "请求失败！", Toast.LENGTH_SHORT).show();
		}
	}
}
