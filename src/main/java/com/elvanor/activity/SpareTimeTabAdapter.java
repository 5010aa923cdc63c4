/*
 * Supplies the four day-type tabs to the spare-time grid and colours each label by its matching
 * subscription flag. The count and items come from activity.titles, but the label text comes from
 * activity.tabs, so tabs must hold at least as many entries as titles. Each row keeps a
 * TabViewHolder in its tag so a recycled view skips findViewById.
 */
package com.elvanor.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elvanor.R;
import com.elvanor.entity.SpareTimesTab;

class SpareTimeTabAdapter extends BaseAdapter {

	final SpareTimeActivity activity;

	SpareTimeTabAdapter(SpareTimeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public int getCount() {
		return activity.titles.length;
	}

	@Override
	public Object getItem(int position) {
		return activity.titles[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TabViewHolder holder = null;
		if (convertView == null) {
			// Inflating with a null parent means the parent's layout params are not applied to the
			// row.
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.positon_listview_item, null);
			holder = new TabViewHolder(this);
			holder.textView = (TextView) convertView
					.findViewById(R.id.position_textview);
			convertView.setTag(holder);
		} else {
			holder = (TabViewHolder) convertView.getTag();
		}
		holder.textView.setText(activity.tabs.get(position).getTabName());
		// Grey is set first because a recycled row may still show an earlier highlight, and only a
		// flag equal to 1 switches it to chengse.
		holder.textView.setTextColor(activity.getResources().getColor(R.color.shenhui));
		// Positions 0 to 3 read isWorkday, isWeekend, isHoliday and isFestival in that order, the
		// same mapping DayTypeClickListener writes. Other positions stay grey.
		switch (position) {
		case 0: {
			if (activity.subscription.isWorkday == 1) {
				holder.textView.setTextColor(activity.getResources().getColor(
						R.color.chengse));
			}
			break;
		}
		case 1: {
			if (activity.subscription.isWeekend == 1) {
				holder.textView.setTextColor(activity.getResources()
						.getColor(R.color.chengse));
			}
			break;
		}
		case 2: {
			if (activity.subscription.isHoliday == 1) {
				holder.textView.setTextColor(activity.getResources().getColor(
						R.color.chengse));
			}
			break;
		}
		case 3: {
			if (activity.subscription.isFestival == 1) {
				holder.textView.setTextColor(activity.getResources().getColor(
						R.color.chengse));
			}
			break;
		}
		default:
			break;
		}
		return convertView;
	}

}
