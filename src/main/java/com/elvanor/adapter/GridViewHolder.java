/*
 * Caches the one text view of a grid cell, injected by xUtils from tv_hh.
 */
package com.elvanor.adapter;

import android.widget.TextView;

import com.elvanor.R;
import com.lidroid.xutils.view.annotation.ViewInject;

class GridViewHolder {
	final GridAdapter owner;

	GridViewHolder(GridAdapter adapter) {
		owner = adapter;
	}

	@ViewInject(R.id.tv_hh)
	TextView textView;
}
