/*
 * On click, stores the clicked user's id in the adapter's itemIndex and starts a
 * ConfirmEnrollTask, which reads that index when it builds its request path.
 */
package com.elvanor.adapter;

import android.view.View;

import com.elvanor.entity.PerUser;

class ConfirmClickListener implements View.OnClickListener {
	final UserAdapter adapter;
	final PerUser user;

	ConfirmClickListener(UserAdapter adapter, PerUser user) {
		this.adapter = adapter;
		this.user = user;
	}

	@Override
	public void onClick(View v) {
		adapter.itemIndex = this.user.id;
		new ConfirmEnrollTask(adapter).execute();
		
	}
}
