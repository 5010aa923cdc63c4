package com.elvanor.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.elvanor.R;

/**
 * Row holder for LabelAdapter2; deleteButton shows only in edit mode.
 */
public class LabelViewHolder {
	final LabelAdapter2 owner;

	public LabelViewHolder(LabelAdapter2 owner) {
		this.owner = owner;
	}
	
	@com.a.a.h.a.d(a=R.id.tv_lables)
	public TextView label;
	@com.a.a.h.a.d(a=R.id.iv_delete)
	public ImageView deleteButton;
}
