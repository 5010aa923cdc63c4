package com.elvanor.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.elvanor.R;

/**
 * Row holder for JobAdapter2; each field is tagged with its layout id. icon is a TextView because
 * the adapter writes the short type name into it.
 */
class JobViewHolder {
	final JobAdapter2 adapter;

	JobViewHolder(JobAdapter2 adapter) {
		this.adapter = adapter;
	}
	@com.a.a.h.a.d(a = R.id.tv_name)
	TextView name;
	@com.a.a.h.a.d(a = R.id.tv_home_classify)
	TextView classify;
	@com.a.a.h.a.d(a = R.id.tv_home_time)
	TextView postTime;
	@com.a.a.h.a.d(a = R.id.zhaoshi_nick)
	TextView nick;
	@com.a.a.h.a.d(a = R.id.tv_home_level)
	TextView level;
	@com.a.a.h.a.d(a = R.id.tv_time)
	TextView updateTime;
	@com.a.a.h.a.d(a = R.id.tv_release_type)
	TextView releaseType;
	@com.a.a.h.a.d(a = R.id.tv_lable1)
	TextView tag1;
	@com.a.a.h.a.d(a = R.id.tv_lable2)
	TextView tag2;
	@com.a.a.h.a.d(a = R.id.tv_lable3)
	TextView tag3;
	@com.a.a.h.a.d(a = R.id.iv_icon)
	TextView icon;
	@com.a.a.h.a.d(a = R.id.iv_status)
	ImageView status;
}
