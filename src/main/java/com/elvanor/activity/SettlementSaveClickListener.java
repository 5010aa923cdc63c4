/*
 * Returns the edited subscription to the caller under the key "Subscription" with result code 200,
 * then closes the screen.
 */
package com.elvanor.activity;

import android.content.Intent;
import android.view.View;

class SettlementSaveClickListener implements View.OnClickListener {
	final SettlementModesActivity activity;

	SettlementSaveClickListener(SettlementModesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		Intent data = new Intent();
		data.putExtra("Subscription", activity.subscription);
		activity.setResult(200, data);
		activity.finish();
	}
}
