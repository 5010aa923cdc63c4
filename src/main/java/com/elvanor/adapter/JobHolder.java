package com.elvanor.adapter;

import android.widget.RadioButton;
import android.widget.TextView;

import com.elvanor.R;

/**
 * Row view cache for JobAdapter, kept as the row view's tag.
 */
class JobHolder {

	@com.a.a.h.a.d(a = R.id.tv_name1)
	TextView nameText;
	@com.a.a.h.a.d(a = R.id.type1)
	TextView typeText;
	@com.a.a.h.a.d(a = R.id.tv_time1)
	TextView timeText;
	@com.a.a.h.a.d(a = R.id.rb_zhongzhi)
	RadioButton zhongzhiButton;
	@com.a.a.h.a.d(a = R.id.rb_jieshu)
	RadioButton jieshuButton;

	final JobAdapter adapter;

	JobHolder(JobAdapter adapter) {
		this.adapter = adapter;
	}
}
