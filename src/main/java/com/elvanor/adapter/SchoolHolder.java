/*
 * Holds the name text view of one region row, injected by xUtils.
 */
package com.elvanor.adapter;

import android.widget.TextView;

import com.elvanor.R;
import com.lidroid.xutils.view.annotation.ViewInject;

class SchoolHolder {

	@ViewInject(R.id.tv_school)
	public TextView nameText;

	final RegionAdapter adapter;

	SchoolHolder(RegionAdapter adapter) {
		this.adapter = adapter;
	}
}
