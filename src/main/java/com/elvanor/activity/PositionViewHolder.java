/*
 * Caches one row's TextView so RegionAdapter can reuse recycled rows.
 */
package com.elvanor.activity;

import android.widget.TextView;

class PositionViewHolder {

	final RegionAdapter adapter;
	TextView textView;
	
	PositionViewHolder(RegionAdapter adapter) {
		this.adapter = adapter;
	}
	
}
