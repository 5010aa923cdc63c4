/*
 * Shows the user's jobs as a timeline list. An empty list is bound to TimelineAdapter first, and
 * ShiJianZhouLoadTask is started to fill it. Pull-to-refresh goes through
 * ShiJianZhouRefreshListener, and the highlighted row and year come from the Intent.
 */
package com.elvanor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.elvanor.R;
import com.elvanor.adapter.TimelineAdapter;
import com.elvanor.entity.Job;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class MyShiJianZhouListActivity extends BaseActivity implements AdapterView.OnItemClickListener{

	@ViewInject(R.id.pull_lv)PullToRefreshListView listView;
	
	TimelineAdapter adapter;
	List<Job> jobs;
	int pageIndex = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.my_shijianzhou_list);
		setHeaderTitle("我的实兼轴");
		setRightVisible(false);
		initList();
		bindListeners();
	}

	/**初始化job列表
	 */
	private void initList() {
		jobs = new ArrayList<Job>();
		adapter = new TimelineAdapter(context, jobs);
		// The defaults of 0 and 2016 apply when the caller sends no "sum_num" or "year". The year
		// screen always sends both.
		adapter.highlightPosition = getIntent().getIntExtra("sum_num", 0);
		adapter.year = getIntent().getIntExtra("year", 2016);
		listView.setAdapter(adapter);
		ShiJianZhouLoadTask task = new ShiJianZhouLoadTask(this);
		task.execute();
	}

	/**绑定控件
	 */
	private void bindListeners() {
		listView.setOnRefreshListener(new ShiJianZhouRefreshListener(this));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}

}
