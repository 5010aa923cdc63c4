/*
 * Holds the company header views that CompanyDetailTask fills: name, intro, four images and the
 * layout around them, each bound by xUtils to the layout id in its @ViewInject annotation.
 */
package com.elvanor.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvanor.R;
import com.lidroid.xutils.view.annotation.ViewInject;

class CompanyHeadHolder {
	final CompanyDetailActivity activity;

	CompanyHeadHolder(CompanyDetailActivity activity) {
		this.activity = activity;
	}

	@ViewInject(R.id.tv_jianjie)
	TextView introText;
	@ViewInject(R.id.tv_name)
	TextView nameText;
	@ViewInject(R.id.iv1)
	ImageView imageView1;
	@ViewInject(R.id.iv2)
	ImageView imageView2;
	@ViewInject(R.id.iv3)
	ImageView imageView3;
	@ViewInject(R.id.iv4)
	ImageView imageView4;
	@ViewInject(R.id.ll_iv)
	RelativeLayout imageLayout;
}
