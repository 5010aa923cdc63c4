/*
 * Reacts to messages for the spare-time screen. what 1 opens PositionDesiredActivity, what 2 shows
 * a request-failed toast, and any other code is ignored.
 */
package com.elvanor.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class SpareTimeHandler extends Handler {

	final SpareTimeActivity activity;
	
	SpareTimeHandler(SpareTimeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			Intent intent = new Intent(activity, PositionDesiredActivity.class);
			activity.startActivity(intent);
		} else if (msg.what == 2) {
			Toast.makeText(activity, "请求失败！", Toast.LENGTH_SHORT).show();
		}
	}
	
}
