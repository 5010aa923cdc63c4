/*
 * Lists strings for BerufsgruppeActivity, coloring a row chengse when its entry is selected and
 * shenhui otherwise. typePart picks the lists to check: 0 compares partTypes with
 * selectedPartTypes, 1 compares practiseTypes with selectedPractiseTypes, and any other value
 * leaves every row shenhui.
 */
package com.elvanor.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.elvanor.R;
import com.elvanor.adapter.BaseListAdapter;

import java.util.List;

class RegionAdapter2 extends BaseListAdapter<String> {
	final BerufsgruppeActivity activity;

	public RegionAdapter2(BerufsgruppeActivity activity, Context c, List objects) {
		super(c, objects);
		this.activity = activity;
	}

	@Override
	protected View getItemView(View convertView, int position) {
		TextViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.region_listview_item, null);
			holder = new TextViewHolder(this);
			holder.label = (TextView) convertView.findViewById(R.id.position_textview);
			convertView.setTag(holder);
		} else {
			holder = (TextViewHolder) convertView.getTag();
		}
		holder.label.setText(items.get(position));
		// The default color is set on every bind so a recycled row does not keep an earlier
		// highlight.
		holder.label.setTextColor(context.getResources().getColor(R.color.shenhui));
		if (0 == activity.typePart) {
			// The selection is looked up by position in the activity's list, not by the shown
			// text, so items and that list must share one order.
			if (activity.selectedPartTypes.contains(activity.partTypes.get(position))) {
				holder.label.setTextColor(context.getResources().getColor(R.color.chengse));
			}
		} else if (1 == activity.typePart) {
			if (activity.selectedPractiseTypes.contains(activity.practiseTypes.get(position))) {
				holder.label.setTextColor(context.getResources().getColor(R.color.chengse));
			}
		}
		return convertView;
	}

}
