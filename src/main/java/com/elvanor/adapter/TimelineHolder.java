package com.elvanor.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvanor.R;

/**
 * Row view cache for TimelineAdapter, holding the top, left, right and bottom blocks.
 */
class TimelineHolder {

	@com.a.a.h.a.d(a = R.id.re_line_top)
	RelativeLayout topLayout;
	@com.a.a.h.a.d(a = R.id.tv_type)
	TextView typeText;
	@com.a.a.h.a.d(a = R.id.ll_left)
	LinearLayout leftLayout;
	@com.a.a.h.a.d(a = R.id.tv_name_left)
	TextView leftNameText;
	@com.a.a.h.a.d(a = R.id.tv_time_left)
	TextView leftTimeText;
	@com.a.a.h.a.d(a = R.id.iv_line_left)
	ImageView leftLine;
	@com.a.a.h.a.d(a = R.id.iv_center_line)
	ImageView centerLine;
	@com.a.a.h.a.d(a = R.id.ll_right)
	LinearLayout rightLayout;
	@com.a.a.h.a.d(a = R.id.tv_name_right)
	TextView rightNameText;
	@com.a.a.h.a.d(a = R.id.tv_time_right)
	TextView rightTimeText;
	@com.a.a.h.a.d(a = R.id.iv_line_right)
	ImageView rightLine;
	@com.a.a.h.a.d(a = R.id.re_line_bottom)
	RelativeLayout bottomLayout;
	@com.a.a.h.a.d(a = R.id.tv_bottom_time)
	TextView bottomTimeText;

	final TimelineAdapter adapter;

	TimelineHolder(TimelineAdapter adapter) {
		this.adapter = adapter;
	}
}
