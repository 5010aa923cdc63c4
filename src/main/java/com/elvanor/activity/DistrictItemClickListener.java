/*
 * Handles a tap in the third column of the region picker. It highlights the tapped row and, when
 * the position lies inside distNexts, records that entry as selectedDistNext.
 */
package com.elvanor.activity;

import android.view.View;
import android.widget.AdapterView;

class DistrictItemClickListener implements AdapterView.OnItemClickListener {

	final ReleaseJobCityChooseActivity activity;

	DistrictItemClickListener(ReleaseJobCityChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.distNextAdapter.districtIndex = position;
		activity.distNextAdapter.updateData(activity.distNexts);
		if(activity.distNexts.size()>position){
			activity.selectedDistNext = activity.distNexts.get(position);
		}
	}
}
