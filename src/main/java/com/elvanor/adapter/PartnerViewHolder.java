package com.elvanor.adapter;

import android.widget.ImageView;

import com.elvanor.R;

/**
 * Row holder for PartnerAdapter; its one field is tagged with its view id.
 */
class PartnerViewHolder {
	final PartnerAdapter adapter;

	PartnerViewHolder(PartnerAdapter adapter) {
		this.adapter = adapter;
	}
	@com.a.a.h.a.d(a=R.id.iv_xiaohuoban)
	ImageView image;

}
