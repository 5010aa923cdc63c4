package com.elvanor.adapter;

import android.widget.TextView;

import com.elvanor.R;

/**
 * Row holder for HotSearchAdapter; name shows one hot search name.
 */
class HotSearchViewHolder{
	final HotSearchAdapter owner;

	HotSearchViewHolder(HotSearchAdapter owner) {
		this.owner = owner;
	}
	@com.a.a.h.a.d(a=R.id.tv_hh)
	TextView name;
	

}
