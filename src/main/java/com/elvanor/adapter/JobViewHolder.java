/*
 * Holds the views of one job row, bound by JobAdapter2 through their ViewInject ids. Here icon is
 * a TextView that shows the work type text over a background drawable, and status is the only
 * ImageView.
 */
package com.elvanor.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.elvanor.R;
import com.lidroid.xutils.view.annotation.ViewInject;

class JobViewHolder {
	final JobAdapter2 adapter;

	JobViewHolder(JobAdapter2 adapter) {
		this.adapter = adapter;
	}
	@ViewInject(R.id.tv_name)
	TextView name;
	@ViewInject(R.id.tv_home_classify)
	TextView classify;
	@ViewInject(R.id.tv_home_time)
	TextView postTime;
	@ViewInject(R.id.zhaoshi_nick)
	TextView nick;
	@ViewInject(R.id.tv_home_level)
	TextView level;
	@ViewInject(R.id.tv_time)
	TextView updateTime;
	@ViewInject(R.id.tv_release_type)
	TextView releaseType;
	@ViewInject(R.id.tv_lable1)
	TextView tag1;
	@ViewInject(R.id.tv_lable2)
	TextView tag2;
	@ViewInject(R.id.tv_lable3)
	TextView tag3;
	@ViewInject(R.id.iv_icon)
	TextView icon;
	@ViewInject(R.id.iv_status)
	ImageView status;
}
