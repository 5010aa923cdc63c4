package com.elvanor.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.elvanor.R;

/**
 * Row holder for CityAdapter; check is the mark shown for checked cities.
 */
class CityViewHolder {
	final CityAdapter adapter;

	CityViewHolder(CityAdapter adapter) {
		this.adapter = adapter;
	}
	
	@com.a.a.h.a.d(a=R.id.tv_city_name)
	TextView name;
	@com.a.a.h.a.d(a=R.id.iv_city)
	ImageView check;
	
	
}
