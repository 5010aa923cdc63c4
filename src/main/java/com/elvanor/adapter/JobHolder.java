/*
 * Holds the views of one job row, filled by xUtils ViewUtils.inject from the ViewInject ids, plus
 * a reference to its JobAdapter.
 */
package com.elvanor.adapter;

import android.widget.RadioButton;
import android.widget.TextView;

import com.elvanor.R;
import com.lidroid.xutils.view.annotation.ViewInject;

class JobHolder {

	@ViewInject(R.id.tv_name1)
	TextView nameText;
	@ViewInject(R.id.type1)
	TextView typeText;
	@ViewInject(R.id.tv_time1)
	TextView timeText;
	@ViewInject(R.id.rb_zhongzhi)
	RadioButton zhongzhiButton;
	@ViewInject(R.id.rb_jieshu)
	RadioButton jieshuButton;

	final JobAdapter adapter;

	JobHolder(JobAdapter adapter) {
		this.adapter = adapter;
	}
}
