/*
 * Returns the edited subscription to the caller in the "Subscription" extra with result code 200,
 * then closes the screen.
 */
package com.elvanor.activity;

import android.content.Intent;
import android.view.View;

class SubscribeConfirmListener implements View.OnClickListener {
	
	final SpareTimeActivity activity;

	SubscribeConfirmListener(SpareTimeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent data = new Intent();
		// putExtra with an object argument needs the object to be Serializable or Parcelable.
		data.putExtra("Subscription", activity.subscription);
		activity.setResult(200, data);
		activity.finish();
	}
	
}
