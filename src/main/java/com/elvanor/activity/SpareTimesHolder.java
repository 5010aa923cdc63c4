/*
 * Caches the name text view of a settlement row so a recycled row can reuse it.
 */
package com.elvanor.activity;

import android.widget.TextView;

class SpareTimesHolder {

	final SpareTimesAdapter adapter;
	SpareTimesHolder(SpareTimesAdapter adapter) {
		this.adapter = adapter;
	}
	
	TextView nameText;
}
