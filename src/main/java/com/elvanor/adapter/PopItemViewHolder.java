package com.elvanor.adapter;

import android.widget.TextView;

import com.elvanor.R;

/**
 * Holds the single text view of a popup row; owner is a back reference.
 */
class PopItemViewHolder {
	final ReleasePopAdapter owner;

	PopItemViewHolder(ReleasePopAdapter adapter) {
		owner = adapter;
	}
    @com.a.a.h.a.d(a = R.id.tv_release_job_pop_item)
	public TextView textView;
	
}
