/*
 * Lists strings as rows whose look depends on position. A fixed set of positions gets the bghui
 * background, and positions found in selectedPositions get chengse text.
 */
package com.elvanor.adapter;

import android.content.Context;
import android.view.View;

import com.elvanor.R;
import com.lidroid.xutils.ViewUtils;

import java.util.List;

public class HangyeAdapter extends BaseListAdapter<String> {
	private HangyeViewHolder viewHolder;
	/**
	 * Must be assigned before the list first draws, because every bind calls contains on it; the
	 * int position is boxed and matched by equals.
	 */
	public List<Integer> selectedPositions;

	public HangyeAdapter(Context context, List<String> items) {
		super(context, items);
	}

	@Override
	protected View getItemView(View convertView, int position) {
		if (convertView == null) {
			viewHolder = new HangyeViewHolder(this);
			convertView = inflater.inflate(R.layout.resume_hangye_item, null);
			ViewUtils.inject(viewHolder, convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (HangyeViewHolder) convertView.getTag();
		}
		// Both branches set a color, so a recycled row never keeps the previous background; for
		// example, position 10 is bghui and position 12 is white.
		if (position==1 || position==10 ||position==11 ||position==17 || position==27 || position==31 || position==37 || position==42 || position==51 || position==57 ||
				position==60 || position==66) {
			viewHolder.container.setBackgroundColor(context.getResources().getColor(R.color.bghui));
		} else {
			viewHolder.container.setBackgroundColor(context.getResources().getColor(R.color.white));
		}
		if (selectedPositions.contains(position)) {
			viewHolder.textView.setTextColor(context.getResources().getColor(R.color.chengse));
		} else {
			viewHolder.textView.setTextColor(context.getResources().getColor(R.color.shenhui));
		}
		viewHolder.textView.setText(items.get(position));
		return convertView;
	}
}
