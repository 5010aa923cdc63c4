/*
 * Holds the single name TextView of a hot search cell, injected from its ViewInject id.
 */
package com.elvanor.adapter;

import android.widget.TextView;

import com.elvanor.R;
import com.lidroid.xutils.view.annotation.ViewInject;

class HotSearchViewHolder{
	final HotSearchAdapter owner;

	HotSearchViewHolder(HotSearchAdapter owner) {
		this.owner = owner;
	}
	@ViewInject(R.id.tv_hh)
	TextView name;
	

}
