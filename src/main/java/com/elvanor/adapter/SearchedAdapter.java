/*
 * Lists HotHuoSearch entries by their text field, one row of the searched_item layout each.
 * Recycled rows reuse the SearchedViewHolder kept in their tag, so each call only rebinds the
 * text.
 */
package com.elvanor.adapter;

import android.content.Context;
import android.view.View;

import com.elvanor.R;
import com.elvanor.entity.HotHuoSearch;
import com.lidroid.xutils.ViewUtils;

import java.util.List;

public class SearchedAdapter extends BaseListAdapter<HotHuoSearch> {
	private SearchedViewHolder viewHolder;

	public SearchedAdapter(Context context, List<HotHuoSearch> items) {
		super(context, items);
	}

	@Override
	protected View getItemView(View convertView, int position) {
		if (convertView == null) {
			viewHolder = new SearchedViewHolder(this);
			convertView = inflater.inflate(R.layout.searched_item, null);
			ViewUtils.inject(viewHolder, convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (SearchedViewHolder) convertView.getTag();
		}
		viewHolder.textView.setText(items.get(position).text);
		return convertView;
	}
}
