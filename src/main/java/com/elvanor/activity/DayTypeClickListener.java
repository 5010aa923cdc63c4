/*
 * Toggles one of four day-type tabs when a grid item is tapped, and copies the result into the
 * activity's tab list, its selected array and its subscription flags. Positions 0 to 3 map in
 * order to workday, weekend, holiday and festival. Each case runs the same steps on its own field,
 * and any other position does nothing. The label colour is changed directly on the tapped view, so
 * the row updates without the adapter being reloaded.
 */
package com.elvanor.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.elvanor.R;
import com.elvanor.entity.SpareTimesTab;

class DayTypeClickListener implements AdapterView.OnItemClickListener {
	
	final SpareTimeActivity activity;

	DayTypeClickListener(SpareTimeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		TextView textView = null;
		boolean prevSelect = false;
		// Each case flips the tab's select state and then picks the colour and flags from the
		// value it read before the flip. A tab whose select was true gets the chengse colour and 1
		// in both selected[i] and its subscription field. Any other tab gets shenhui and 0. For
		// example, tapping position 1 while its select is true leaves select false, with
		// selected[1] = 1 and isWeekend = 1.
		switch (position) {
		case 0: {
			prevSelect = activity.tabs.get(position).isSelect();
			activity.tabs.get(position).setSelect(!prevSelect);
			// view is the tapped row, so this finds that row's label and only that label is
			// recoloured.
			textView = (TextView) view.findViewById(R.id.position_textview);
			if (prevSelect) {
				textView.setTextColor(activity.getResources().getColor(R.color.chengse));
				activity.selected[0]= 1;
				activity.subscription.isWorkday = 1;
			} else {
				textView.setTextColor(activity.getResources().getColor(R.color.shenhui));
				activity.selected[0]= 0;
				activity.subscription.isWorkday = 0;
			}
			break;
		}
		case 1: {
			prevSelect = activity.tabs.get(position).isSelect();
			activity.tabs.get(position).setSelect(!prevSelect);
			textView = (TextView) view.findViewById(R.id.position_textview);
			if (prevSelect) {
				textView.setTextColor(activity.getResources().getColor(R.color.chengse));
				activity.selected[1]= 1;
				activity.subscription.isWeekend = 1;
			} else {
				textView.setTextColor(activity.getResources().getColor(R.color.shenhui));
				activity.selected[1]= 0;
				activity.subscription.isWeekend = 0;
			}
			break;
		}
		case 2: {
			prevSelect = activity.tabs.get(position).isSelect();
			activity.tabs.get(position).setSelect(!prevSelect);
			textView = (TextView) view.findViewById(R.id.position_textview);
			if (prevSelect) {
				textView.setTextColor(activity.getResources().getColor(R.color.chengse));
				activity.selected[2]= 1;
				activity.subscription.isHoliday = 1;
			} else {
				textView.setTextColor(activity.getResources().getColor(R.color.shenhui));
				activity.selected[2]= 0;
				activity.subscription.isHoliday = 0;
			}
			break;
		}
		case 3: {
			prevSelect = activity.tabs.get(position).isSelect();
			activity.tabs.get(position).setSelect(!prevSelect);
			textView = (TextView) view.findViewById(R.id.position_textview);
			if (prevSelect) {
				textView.setTextColor(activity.getResources().getColor(R.color.chengse));
				activity.selected[3]= 1;
				activity.subscription.isFestival = 1;
			} else {
				textView.setTextColor(activity.getResources().getColor(R.color.shenhui));
				activity.selected[3]= 0;
				activity.subscription.isFestival = 0;
			}
			break;
		}
		default:
			break;
		}
	}
	
}
