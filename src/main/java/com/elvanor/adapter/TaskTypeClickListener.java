/*
 * Opens MyZhaoShiListActivity for the task type of the timeline job at a fixed position when its
 * type label is tapped.
 */
package com.elvanor.adapter;

import android.content.Intent;
import android.view.View;

import com.elvanor.activity.MyZhaoShiListActivity;

class TaskTypeClickListener implements View.OnClickListener {
	final TimelineAdapter adapter;
	final int position;

	TaskTypeClickListener(TimelineAdapter adapter,int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, MyZhaoShiListActivity.class);
		// Passes the job's taskType as the "taskType" extra.
		intent.putExtra("taskType",
				adapter.items.get(position).taskType);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		adapter.context.startActivity(intent);
	}
}
