/*
 * Holds the name text and the check image of one city row, filled in by ViewUtils.inject from the
 * ViewInject ids.
 */
package com.elvanor.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.elvanor.R;
import com.lidroid.xutils.view.annotation.ViewInject;

class CityViewHolder {
	final CityAdapter adapter;

	CityViewHolder(CityAdapter adapter) {
		this.adapter = adapter;
	}
	
	@ViewInject(R.id.tv_city_name)
	TextView name;
	@ViewInject(R.id.iv_city)
	ImageView check;
	
	
}
