package com.elvanor.adapter;

import android.widget.TextView;

import com.elvanor.R;

/**
 * Holds the grid cell text view; owner is a back reference.
 */
class GridViewHolder {
	final GridAdapter owner;

	GridViewHolder(GridAdapter adapter) {
		owner = adapter;
	}

	@com.a.a.h.a.d(a = R.id.tv_hh)
	TextView textView;
}
