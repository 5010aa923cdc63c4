package com.elvanor.adapter;

import android.widget.TextView;

import com.elvanor.R;

/**
 * Row view cache for LabelAdapter, kept as the row view's tag.
 */
public class LabelHolder {

	@com.a.a.h.a.d(a = R.id.tv_name)
	public TextView tvName;
	final LabelAdapter adapter;
	public LabelHolder(LabelAdapter adapter) {
		this.adapter = adapter;
	}

}
