/*
 * Caches the text view of one popup choice, injected by xUtils from tv_release_job_pop_item.
 */
package com.elvanor.adapter;

import android.widget.TextView;

import com.elvanor.R;
import com.lidroid.xutils.view.annotation.ViewInject;

class PopItemViewHolder {
	final ReleasePopAdapter owner;

	PopItemViewHolder(ReleasePopAdapter adapter) {
		owner = adapter;
	}
    @ViewInject(R.id.tv_release_job_pop_item)
	public TextView textView;
	
}
