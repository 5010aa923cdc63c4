package com.elvanor.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.a.a.h.a.d;
import com.elvanor.R;

/**
 * Header views of the company detail screen, filled by CompanyDetailTask from the company reply.
 */
class CompanyHeadHolder {
	final CompanyDetailActivity activity;

	CompanyHeadHolder(CompanyDetailActivity activity) {
		this.activity = activity;
	}

	@d(a = R.id.tv_jianjie)
	TextView introText;
	@d(a = R.id.tv_name)
	TextView nameText;
	@d(a = R.id.iv1)
	ImageView imageView1;
	@d(a = R.id.iv2)
	ImageView imageView2;
	@d(a = R.id.iv3)
	ImageView imageView3;
	@d(a = R.id.iv4)
	ImageView imageView4;
	@d(a = R.id.ll_iv)
	RelativeLayout imageLayout;
}
