/*
 * Holds the views of one timeline row, injected by xUtils: a top cap, type label, left and right
 * entry blocks with name, date and type icon, the centre line, and a bottom block with the year
 * text. TimelineAdapter shows one side per row and toggles the caps and line by position.
 */
package com.elvanor.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvanor.R;
import com.lidroid.xutils.view.annotation.ViewInject;

class TimelineHolder {

	@ViewInject(R.id.re_line_top)
	RelativeLayout topLayout;
	@ViewInject(R.id.tv_type)
	TextView typeText;
	@ViewInject(R.id.ll_left)
	LinearLayout leftLayout;
	@ViewInject(R.id.tv_name_left)
	TextView leftNameText;
	@ViewInject(R.id.tv_time_left)
	TextView leftTimeText;
	@ViewInject(R.id.iv_line_left)
	ImageView leftLine;
	/**
	 * Hidden on the last row and on the row that shows the bottom block.
	 */
	@ViewInject(R.id.iv_center_line)
	ImageView centerLine;
	@ViewInject(R.id.ll_right)
	LinearLayout rightLayout;
	@ViewInject(R.id.tv_name_right)
	TextView rightNameText;
	@ViewInject(R.id.tv_time_right)
	TextView rightTimeText;
	@ViewInject(R.id.iv_line_right)
	ImageView rightLine;
	/**
	 * Year block shown only on the row just before highlightPosition.
	 */
	@ViewInject(R.id.re_line_bottom)
	RelativeLayout bottomLayout;
	@ViewInject(R.id.tv_bottom_time)
	TextView bottomTimeText;

	final TimelineAdapter adapter;

	TimelineHolder(TimelineAdapter adapter) {
		this.adapter = adapter;
	}
}
