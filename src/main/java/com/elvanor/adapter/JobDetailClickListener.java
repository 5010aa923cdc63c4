/*
 * Opens the detail screen for the timeline job at a fixed position when its left-hand name is
 * tapped. Types 1 and 2 go to JobDetailCompanyActivity, all other types to
 * ReleaseJobDetailActivity; both receive the Job as the "job" extra.
 */
package com.elvanor.adapter;

import android.content.Intent;
import android.view.View;

import com.elvanor.activity.JobDetailCompanyActivity;
import com.elvanor.activity.ReleaseJobDetailActivity;

class JobDetailClickListener implements View.OnClickListener {
	final TimelineAdapter adapter;
	final int position;

	JobDetailClickListener(TimelineAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.items.get(position).taskType == 1 || adapter.items.get(position).taskType==2) {
			Intent intent = new Intent(adapter.context,JobDetailCompanyActivity.class);
			// Copies taskId into id on the item in the adapter's list before it is sent, so the
			// change persists in that list.
			adapter.items.get(position).id = adapter.items.get(position).taskId;
			intent.putExtra("job", adapter.items.get(position));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			adapter.context.startActivity(intent);
		} else {
			Intent intent = new Intent(adapter.context,ReleaseJobDetailActivity.class);
			adapter.items.get(position).id = adapter.items.get(position).taskId;
			intent.putExtra("job", adapter.items.get(position));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			adapter.context.startActivity(intent);
		}
	}
}
