/*
 * Toggles cities in the subscription picker. It keeps at most three checked positions and keeps
 * subscription.addr in step by appending or removing each city name.
 */
package com.elvanor.activity;

import android.view.View;
import android.widget.AdapterView;

import com.elvanor.util.ToastUtils;

class RegionMultiSelectListener implements AdapterView.OnItemClickListener {

	final RegionActivity activity;

	RegionMultiSelectListener(RegionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// At the limit of three, only unchecking is allowed; tapping a fourth, new city shows a
		// toast and changes nothing.
		if (activity.cityAdapter.checkedIds.size() == 3) {
			if (!activity.cityAdapter.checkedIds.contains(position)) {
				ToastUtils.showToast(activity.context3,"亲,最多只能选3个");
				return;
			} else {
				// Only the whole name goes, whether or not it has a leading space.
				activity.subscription.addr = WorkTypeItemClickListener.removeName(activity.subscription.addr, activity.cities.get(position).name);
				// The cast to Integer makes remove drop that value instead of the element at that
				// index.
				activity.cityAdapter.checkedIds.remove((Integer) position);
				activity.cityAdapter.updateData(activity.cities);
				return;
			}
		}

		if (!activity.cityAdapter.checkedIds.contains(position)) {
			// Example: addr "Province" plus a tap on a city named X gives "Province X".
			activity.subscription.addr = activity.subscription.addr + " " + activity.cities.get(position).name;
			activity.cityAdapter.checkedIds.add(position);
		} else {
			activity.subscription.addr = WorkTypeItemClickListener.removeName(activity.subscription.addr, activity.cities.get(position).name);
			activity.cityAdapter.checkedIds.remove((Integer) position);
		}
		activity.cityAdapter.updateData(activity.cities);
	}
}
