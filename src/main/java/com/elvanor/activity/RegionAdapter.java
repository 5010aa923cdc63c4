/*
 * Lists the activity's typeNames array as text rows and highlights the row whose index equals the
 * activity's typePart. The count and the items are read from the array on every call, so a change
 * to the array or to typePart shows once the list is refreshed.
 */
package com.elvanor.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elvanor.R;

class RegionAdapter extends BaseAdapter {

	final BerufsgruppeActivity activity;
	
	RegionAdapter(BerufsgruppeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public int getCount() {
		return activity.typeNames.length;
	}

	@Override
	public Object getItem(int arg0) {
		return activity.typeNames[arg0];
	}

	@Override
	public long getItemId(int arg0) {
		// The item id is simply the position.
		return arg0;
	}

	@Override
	public View getView(int arg0, View convertView, ViewGroup arg2) {
		PositionViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.region_listview_item, null);
			holder = new PositionViewHolder(this);
			holder.textView = (TextView) convertView.findViewById(R.id.position_textview);
			// 将初始化好的控件进行缓存
			convertView.setTag(holder);
		} else {
			holder = (PositionViewHolder) convertView.getTag();
		}
		holder.textView.setText(activity.typeNames[arg0]);
		// Resets the normal colour first because a recycled row may still carry the highlight from
		// another position.
		holder.textView.setTextColor(activity.context.getResources().getColor(R.color.shenhui));
		// At most one row matches; for example, a typePart of 2 highlights the third name.
		if (arg0 == activity.typePart) {
			holder.textView.setTextColor(activity.context.getResources().getColor(R.color.chengse));
		}
		return convertView;
	}
}
