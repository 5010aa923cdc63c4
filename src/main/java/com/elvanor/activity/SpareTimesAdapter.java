/*
 * Shows the settlement tabs as text rows and recycles each row through a SpareTimesHolder kept in
 * the view tag. A row is highlighted when its tab is selected or when its name equals the
 * subscription's payFor.
 */
package com.elvanor.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elvanor.R;
import com.elvanor.entity.SpareTimesTab;
import com.elvanor.util.AppConfig;

class SpareTimesAdapter extends BaseAdapter {

	final SettlementModesActivity activity;
	SpareTimesAdapter(SettlementModesActivity activity) {
		this.activity = activity;
	}
	@Override
	public int getCount() {
		return activity.tabs.size();
	}

	@Override
	public Object getItem(int arg0) {
		return activity.tabs.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int arg0, View convertView, ViewGroup arg2) {
		SpareTimesHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.positon_listview_item, null);
			holder = new SpareTimesHolder(this);
			holder.nameText = (TextView) convertView.findViewById(R.id.position_textview);
			// 将初始化好的控件进行缓存
			convertView.setTag(holder);
		} else {
			holder = (SpareTimesHolder) convertView.getTag();
		}
		final SpareTimesTab spare = activity.tabs.get(arg0);
		holder.nameText.setText(spare.getTabName());
		// Sets the normal colour first because a recycled row may still carry the highlight.
		holder.nameText.setTextColor(activity.getResources().getColor(R.color.shenhui));
		try {
			// payFor also highlights a saved choice whose tab flag is not set. A selected tab
			// short-circuits the check; for an unselected tab with a null payFor, the exception is
			// logged and the row keeps its normal colour.
			if (activity.tabs.get(arg0).isSelect() || activity.subscription.payFor.equals(spare.getTabName())) {
				holder.nameText.setTextColor(activity.getResources().getColor(R.color.chengse));
			}
		} catch (Exception e) {
			AppConfig.logError(activity.className, "========Exception======" + e);
		}
		return convertView;
	}
}
