/*
 * Makes the settlement tabs a single choice that can be cleared. Tapping the selected tab clears
 * it and empties payFor; tapping another tab clears every other tab, selects it and copies its
 * title into payFor.
 */
package com.elvanor.activity;

import android.view.View;
import android.widget.AdapterView;

class SettlementItemClickListener implements AdapterView.OnItemClickListener {
	final SettlementModesActivity activity;

	SettlementItemClickListener(SettlementModesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1int, int position, long arg3) {

		if (activity.tabs.get(position).isSelect()) {
			activity.tabs.get(position).setSelect(false);
			activity.subscription.payFor = "";
		} else {
			for (int i = 0; i < activity.tabs.size(); i++) {
				if (activity.tabs.get(i).isSelect()) {
					activity.tabs.get(i).setSelect(false);
				}
			}
			activity.tabs.get(position).setSelect(true);
			// titles must line up with tabs index by index.
			activity.subscription.payFor = activity.titles[position];
		}
		// Setting the adapter again redraws every row with its new colour.
		activity.listView.setAdapter(activity.adapter);
	}
}
