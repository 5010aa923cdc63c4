/*
 * Shows a plain list of strings, one per row of the zhaoshi_tiaojian_item layout. A row is
 * inflated and injected only when no recycled view is offered. Otherwise its ConditionViewHolder
 * is read back from the tag, and only the text is replaced.
 */
package com.elvanor.adapter;

import android.content.Context;
import android.view.View;

import com.elvanor.R;
import com.lidroid.xutils.ViewUtils;

import java.util.List;

public class ConditionAdapter extends BaseListAdapter<String> {
	private ConditionViewHolder viewHolder;

	public ConditionAdapter(Context context, List<String> items) {
		super(context, items);
	}

	@Override
	protected View getItemView(View convertView, int position) {
		if (convertView == null) {
			viewHolder = new ConditionViewHolder(this);
			convertView = inflater.inflate(R.layout.zhaoshi_tiaojian_item, null);
			ViewUtils.inject(viewHolder, convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ConditionViewHolder) convertView.getTag();
		}
		viewHolder.textView.setText(items.get(position));
		return convertView;
	}
}
