/*
 * Caches one tab row's TextView so SpareTimeTabAdapter can reuse recycled rows.
 */
package com.elvanor.activity;

import android.widget.TextView;

class TabViewHolder {

	final SpareTimeTabAdapter adapter;
	TextView textView;
	
	TabViewHolder(SpareTimeTabAdapter adapter) {
		this.adapter = adapter;
	}
	
}
