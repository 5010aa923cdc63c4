/*
 * Caches the text view and its enclosing RelativeLayout for one row. The adapter colors the
 * layout's background and the text separately.
 */
package com.elvanor.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvanor.R;
import com.lidroid.xutils.view.annotation.ViewInject;

class HangyeViewHolder {
	final HangyeAdapter adapter;

	HangyeViewHolder(HangyeAdapter adapter) {
		this.adapter = adapter;
	}

	@ViewInject(R.id.tv_resume_hangye_item)
	TextView textView;
	@ViewInject(R.id.re_resume_hangye_item)
	RelativeLayout container;
	

}
