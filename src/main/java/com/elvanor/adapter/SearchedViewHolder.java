/*
 * Caches the text view of one search row, injected by xUtils from tv_searched.
 */
package com.elvanor.adapter;

import android.widget.TextView;

import com.elvanor.R;
import com.lidroid.xutils.view.annotation.ViewInject;

class SearchedViewHolder {
	final SearchedAdapter owner;

	SearchedViewHolder(SearchedAdapter adapter) {
		owner = adapter;
	}

	@ViewInject(R.id.tv_searched)
	public TextView textView;
}
