package com.elvanor.adapter;

import android.widget.TextView;

import com.elvanor.R;

/**
 * Row view cache for RegionAdapter, holding the single name TextView.
 */
class SchoolHolder {

	@com.a.a.h.a.d(a = R.id.tv_school)
	public TextView nameText;

	final RegionAdapter adapter;

	SchoolHolder(RegionAdapter adapter) {
		this.adapter = adapter;
	}
}
