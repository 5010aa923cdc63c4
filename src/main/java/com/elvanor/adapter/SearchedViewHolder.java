package com.elvanor.adapter;

import android.widget.TextView;

import com.elvanor.R;

/**
 * Holds the search text view; owner is a back reference.
 */
class SearchedViewHolder {
	final SearchedAdapter owner;

	SearchedViewHolder(SearchedAdapter adapter) {
		owner = adapter;
	}

	@com.a.a.h.a.d(a = R.id.tv_searched)
	public TextView textView;
}
