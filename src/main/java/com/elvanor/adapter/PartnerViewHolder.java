/*
 * Holds the single head ImageView of a partner row, injected from its ViewInject id.
 */
package com.elvanor.adapter;

import android.widget.ImageView;

import com.elvanor.R;
import com.lidroid.xutils.view.annotation.ViewInject;

class PartnerViewHolder {
	final PartnerAdapter adapter;

	PartnerViewHolder(PartnerAdapter adapter) {
		this.adapter = adapter;
	}
	@ViewInject(R.id.iv_xiaohuoban)
	ImageView image;

}
