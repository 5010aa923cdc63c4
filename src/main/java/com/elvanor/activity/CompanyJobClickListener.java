/*
 * Opens JobDetailCompanyActivity for the tapped job in CompanyDetailActivity's list, passing the
 * job as a Serializable extra, then closes the company page.
 */
package com.elvanor.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class CompanyJobClickListener implements AdapterView.OnItemClickListener {
	final CompanyDetailActivity activity;

    CompanyJobClickListener(CompanyDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		// Row 0 is not a job, and row n maps to jobs[n-1]; for example, tapping row 3 opens
		// jobs.get(2).
		if (position!=0) {
			Intent intent=new Intent(activity.context,JobDetailCompanyActivity.class);
			intent.putExtra("job", (Serializable) activity.jobs.get((position-1)));
			activity.startActivity(intent);
			activity.finish();
		}
	}

}
