/*
 * Moves the single checked mark in CityActivity's city list to the tapped row and refreshes the
 * adapter; tapping the row that is already selected does nothing.
 */
package com.elvanor.activity;

import android.view.View;
import android.widget.AdapterView;

class CitySelectListener implements AdapterView.OnItemClickListener {
	final CityActivity activity;

    CitySelectListener(CityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		if (activity.selectedPosition!=position) {
			// -1 means nothing is selected yet; using row 0 as the old row keeps the uncheck index
			// below valid.
			if (activity.selectedPosition==-1) {
                activity.selectedPosition =0;
			}
			activity.cities.get(activity.selectedPosition).check=false;
			activity.cities.get(position).check=true;
			activity.selectedPosition=position;
			activity.cityAdapter.updateData(activity.cities);
		}
	}

}
