/*
 * Shows a two-panel summary of the user's part-time timeline, loaded by YearTimelineLoadTask.
 * Tapping a panel opens MyShiJianZhouListActivity for that panel's year and passes the panel's sum
 * as the row to highlight.
 */
package com.elvanor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvanor.R;
import com.elvanor.entity.YearPartTimeLine;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class MyYearParTimeLineActivity extends BaseActivity {
	List<YearPartTimeLine> timeLines;
	@ViewInject(R.id.ll_center_left) private LinearLayout leftContainer;
	@ViewInject(R.id.year_left_zhaoshi) TextView leftRecruitText;
	@ViewInject(R.id.year_left_jianzhi) TextView leftJobText;
	@ViewInject(R.id.year_left_shixi) TextView leftInternText;
	@ViewInject(R.id.ll_bootom_right) private LinearLayout rightContainer;
	@ViewInject(R.id.year_right_zhaoshi) TextView rightRecruitText;
	@ViewInject(R.id.year_right_jianzhi) TextView rightJobText;
	@ViewInject(R.id.year_right_shixi) TextView rightInternText;
	
	/**
	 * Sent as "sum_num" when a panel is tapped; a tap before either sum is assigned passes 0.
	 */
	int leftSum = 0;
	int rightSum = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.my_year_parttime_line_item);
		setHeaderTitle("我的实兼轴");
		setLeft2Visible(false);
		setRight2Visible(true);
		loadTimeLines();
		bindListeners();
	}

	/**获取轴信息
	 */
	private void loadTimeLines(){
		YearTimelineLoadTask task = new YearTimelineLoadTask(this);
		task.execute();
	}

	/**绑定控件
	 */
	private void bindListeners() {
		leftContainer.setOnClickListener(this);
		rightContainer.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// The left panel is fixed to 2016 and the right one to 2015, whatever data was loaded.
		case R.id.ll_center_left:
			Intent i = new Intent(context, MyShiJianZhouListActivity.class);
			i.putExtra("sum_num", leftSum);
			i.putExtra("year", 2016);
			startActivity(i);
			break;
		case R.id.ll_bootom_right:
			Intent j = new Intent(context, MyShiJianZhouListActivity.class);
			j.putExtra("sum_num", rightSum);
			j.putExtra("year", 2015);
			startActivity(j);
			break;
		default:
			break;
		}
	}
}
