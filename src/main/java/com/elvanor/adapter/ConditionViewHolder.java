package com.elvanor.adapter;

import android.widget.TextView;

import com.elvanor.R;

/**
 * Holds the condition text view; owner is a back reference.
 */
class ConditionViewHolder {
	final ConditionAdapter owner;

	ConditionViewHolder(ConditionAdapter adapter) {
		owner = adapter;
	}

	@com.a.a.h.a.d(a = R.id.tv_tiaojian)
	TextView textView;
}
