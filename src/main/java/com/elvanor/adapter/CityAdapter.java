/*
 * Renders each City as a row showing its name, with a check mark shown only while city.check is
 * true. Row views are recycled through a CityViewHolder kept in the view's tag.
 */
package com.elvanor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import com.elvanor.R;
import com.elvanor.entity.City;
import com.lidroid.xutils.ViewUtils;

import java.util.List;

/**
 * @ClassName: CityAdapter
 * @Description: Lists city names and shows a mark on the checked ones.
 */
public class CityAdapter extends BaseListAdapter<City> {
	private CityViewHolder holder;
	public int selectedIndex = -1;

	public CityAdapter(Context context, List<City> items) {

		super(context, items);
	}

	@SuppressLint("InflateParams")
	@Override
	protected View getItemView(View convertView, int position) {
		// A new row is inflated and injected only once; recycled rows reuse the holder from their
		// tag, so that tag must always hold a CityViewHolder.
		if (convertView == null) {
			holder = new CityViewHolder(this);
			convertView = inflater.inflate(R.layout.city_item, null);
			ViewUtils.inject(holder, convertView);

			convertView.setTag(holder);

		} else {
			holder = (CityViewHolder) convertView.getTag();
		}

		City city = items.get(position);
		holder.name.setText(city.name);
		
		// Visibility is set in both branches because a recycled row may still show the previous
		// city's mark.
		if(city.check){
			holder.check.setVisibility(View.VISIBLE);
		}else{
			holder.check.setVisibility(View.GONE);
		}

		return convertView;
	}
}
