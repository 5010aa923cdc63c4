/*
 * Lists School entries by name, one row of school_list_item each. A row is inflated and injected
 * only when no recycled view is offered. Otherwise its SchoolViewHolder is read from the tag, and
 * only the name changes.
 */
package com.elvanor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import com.elvanor.R;
import com.elvanor.entity.School;
import com.lidroid.xutils.ViewUtils;

import java.util.List;

@SuppressLint("InflateParams")
public class SchoolAdapter extends BaseListAdapter<School> {
	private SchoolViewHolder viewHolder;

	public SchoolAdapter(Context context, List<School> items) {
		super(context, items);
	}

	@Override
	protected View getItemView(View convertView, int position) {
		if (convertView == null) {
			viewHolder = new SchoolViewHolder(this);
			convertView = inflater.inflate(R.layout.school_list_item, null);
			ViewUtils.inject(viewHolder, convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (SchoolViewHolder) convertView.getTag();
		}
		viewHolder.nameView.setText(items.get(position).name);
		
		return convertView;
	}

}
