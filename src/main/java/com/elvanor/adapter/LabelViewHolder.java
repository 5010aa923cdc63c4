/*
 * Holds a label row's text and its delete image, injected by ViewInject ids and kept in the row
 * view's tag by LabelAdapter2.
 */
package com.elvanor.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.elvanor.R;
import com.lidroid.xutils.view.annotation.ViewInject;

public class LabelViewHolder {
	final LabelAdapter2 owner;

	public LabelViewHolder(LabelAdapter2 owner) {
		this.owner = owner;
	}
	
	@ViewInject(R.id.tv_lables)
	public TextView label;
	@ViewInject(R.id.iv_delete)
	public ImageView deleteButton;
}
