/*
 * Caches the single text view of a condition row, which xUtils fills from the tv_tiaojian id.
 */
package com.elvanor.adapter;

import android.widget.TextView;

import com.elvanor.R;
import com.lidroid.xutils.view.annotation.ViewInject;

class ConditionViewHolder {
	final ConditionAdapter owner;

	ConditionViewHolder(ConditionAdapter adapter) {
		owner = adapter;
	}

	@ViewInject(R.id.tv_tiaojian)
	TextView textView;
}
