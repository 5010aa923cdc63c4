/*
 * Holds the label text view of one label row, injected by xUtils.
 */
package com.elvanor.adapter;

import android.widget.TextView;

import com.elvanor.R;
import com.lidroid.xutils.view.annotation.ViewInject;

public class LabelHolder {

	@ViewInject(R.id.tv_name)
	public TextView tvName;
	final LabelAdapter adapter;
	public LabelHolder(LabelAdapter adapter) {
		this.adapter = adapter;
	}

}
