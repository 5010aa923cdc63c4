package com.elvanor.adapter;

import android.widget.TextView;

import com.elvanor.R;

/**
 * Holds the school name view; owner is a back reference.
 */
class SchoolViewHolder {
	final SchoolAdapter owner;

	SchoolViewHolder(SchoolAdapter adapter) {
		owner = adapter;
	}

	@com.a.a.h.a.d(a = R.id.tv_school)
	public TextView nameView;

}
