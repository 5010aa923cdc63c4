/*
 * Shows strings in a grid, where each cell is one text view. Its text and its color, taken from
 * the public textColor field, are set on every bind.
 */
package com.elvanor.adapter;

import android.content.Context;
import android.view.View;

import com.elvanor.R;
import com.lidroid.xutils.ViewUtils;

import java.util.List;

public class GridAdapter extends BaseListAdapter<String> {
	private GridViewHolder viewHolder;
	/**
	 * Read on every bind, so a change shows once the grid redraws; the default of 0 is fully
	 * transparent ARGB text.
	 */
	public int textColor;

	public GridAdapter(Context context, List<String> items) {
		super(context, items);
	}

	@Override
	protected View getItemView(View convertView, int position) {
		if (convertView == null) {
			viewHolder = new GridViewHolder(this);
			convertView = inflater.inflate(R.layout.gv_huo_item, null);
			ViewUtils.inject(viewHolder, convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (GridViewHolder) convertView.getTag();
		}
		
		viewHolder.textView.setText(items.get(position));
		viewHolder.textView.setTextColor(textColor);
		return convertView;
	}
}
