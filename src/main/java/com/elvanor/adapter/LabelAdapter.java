/*
 * Fills rows of a label list with a text view whose background marks whether the label is in
 * selectedLabels. Two select modes differ in the unselected background and in how a null selection
 * list is handled.
 */
package com.elvanor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import com.elvanor.R;
import com.lidroid.xutils.ViewUtils;

import java.util.List;

@SuppressLint("InflateParams")
public class LabelAdapter extends BaseListAdapter<String> {

	/**
	 * Only 0 and 1 are handled; any other value leaves the background as the recycled row had it.
	 */
	public int selectMode = 0;
	public List<String> selectedLabels;
	private LabelHolder holder;

	public LabelAdapter(Context context, List<String> items) {
		super(context, items);
	}

	@Override
	protected View getItemView(View convertView, int position) {
		if (convertView == null) {
			holder = new LabelHolder(this);
			convertView = inflater.inflate(R.layout.lable_item, null);
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (LabelHolder) convertView.getTag();
		}
		holder.tvName.setText(items.get(position));

		// In mode 0 a null selectedLabels sets no background at all, so a reused row keeps its old
		// one.
		if (selectMode == 0) {
			if (selectedLabels != null
					&& !selectedLabels.contains(items.get(position))) {
				holder.tvName
						.setBackgroundResource(R.drawable.biaoqian_gray);
			} else if (selectedLabels != null) {
				holder.tvName.setBackgroundResource(R.color.chengse);
			}
		} else if (selectMode == 1) {
			// In mode 1 a null list counts as nothing selected, so every row gets the grey
			// background.
			if (selectedLabels == null
					|| (selectedLabels != null && !selectedLabels
							.contains(items.get(position)))) {
				holder.tvName.setBackgroundResource(R.color.shenhui);
			} else if (selectedLabels != null) {
				if (selectedLabels.contains(items.get(position))) {
					holder.tvName.setBackgroundResource(R.color.chengse);
				}
			}
		}

		return convertView;
	}

}
