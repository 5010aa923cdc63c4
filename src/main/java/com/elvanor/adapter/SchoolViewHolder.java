/*
 * Caches the name text view of one school row, injected by xUtils from tv_school.
 */
package com.elvanor.adapter;

import android.widget.TextView;

import com.elvanor.R;
import com.lidroid.xutils.view.annotation.ViewInject;

class SchoolViewHolder {
	final SchoolAdapter owner;

	SchoolViewHolder(SchoolAdapter adapter) {
		owner = adapter;
	}

	@ViewInject(R.id.tv_school)
	public TextView nameView;

}
