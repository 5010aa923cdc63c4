/*
 * Fills rows of a region picker where each Region carries a level. Each bind resets the row to a
 * white background and grey text, then highlights by comparing the row position with the stored
 * index for its level. When checkedIds is set, non-province rows switch to a multi-select look
 * driven by that list instead of the city and district indexes.
 */
package com.elvanor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import com.elvanor.R;
import com.elvanor.entity.Region;
import com.lidroid.xutils.ViewUtils;

import java.util.List;

@SuppressLint("InflateParams")
public class RegionAdapter extends BaseListAdapter<Region> {

	/**
	 * Row positions of the chosen province, city and district; -1 matches no row.
	 */
	public int provinceIndex = -1;
	public int cityIndex = -1;
	public int districtIndex = -1;

	/**
	 * Positions of checked rows; null means single selection through the indexes above.
	 */
	public List<Integer> checkedIds;
	private SchoolHolder holder;

	public RegionAdapter(Context context, List<Region> items) {
		super(context, items);
	}

	@Override
	protected View getItemView(View convertView, int position) {
		Region region = items.get(position);
		if (convertView == null) {
			holder = new SchoolHolder(this);
			convertView = inflater.inflate(R.layout.school_list_item, null);
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (SchoolHolder) convertView.getTag();
		}
		// Reset first so a recycled row never carries an earlier highlight.
		holder.nameText.setBackgroundResource(R.color.white);
		holder.nameText.setTextColor(context.getResources().getColor(
				R.color.shenhui));
		// Provinces and districts get the grey background and orange text when picked; cities only
		// get orange text on white.
		if (checkedIds == null) {
			if (region.level == 1) {
				if (position == provinceIndex) {
					holder.nameText
							.setBackgroundResource(R.color.bghui);
					holder.nameText.setTextColor(context
							.getResources().getColor(R.color.chengse));
				}
			} else if (region.level == 3) {
				if (districtIndex == position) {
					holder.nameText
							.setBackgroundResource(R.color.bghui);
					holder.nameText.setTextColor(context
							.getResources().getColor(R.color.chengse));
				}

			} else if (region.level == 2) {
				holder.nameText.setBackgroundResource(R.color.white);
				if (cityIndex == position) {
					holder.nameText.setTextColor(context
							.getResources().getColor(R.color.chengse));
				}
			}
		} else {
			if (region.level == 1) {
				if (position == provinceIndex) {
					holder.nameText
							.setBackgroundResource(R.color.bghui);
					holder.nameText.setTextColor(context
							.getResources().getColor(R.color.chengse));
				}
			} else {
				holder.nameText.setBackgroundResource(R.color.bghui);
				// Compares the int position against the Integer list by boxing.
				if (checkedIds.contains(position)) {
					holder.nameText.setTextColor(context
							.getResources().getColor(R.color.chengse));
				}
			}
		}

		holder.nameText.setText(region.name);
		return convertView;
	}
}
