/*
 * Lists the user's jobs of the type given in the Intent, and the header title follows that type.
 * It inflates a popup layout and relabels its two buttons as confirm and cancel, which onClick
 * handles. It binds an empty list to ZhaoShiListAdapter and starts ZhaoShiListLoadTask, and
 * pull-to-refresh goes through ZhaoShiRefreshListener. A row tap picks the detail screen by the
 * same type.
 */
package com.elvanor.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.elvanor.R;
import com.elvanor.entity.Job;
import com.elvanor.widget.ClickDismissPop;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class MyZhaoShiListActivity extends BaseActivity implements AdapterView.OnItemClickListener{

	@ViewInject(R.id.pull_lv)PullToRefreshListView listView;
	
	ZhaoShiListAdapter adapter;
	List<Job> jobs;
	private View popupView;
	private ClickDismissPop popup;
	private TextView tipText;
	private TextView confirmButton;
	private TextView cancelButton;
	private ImageView successIcon;
	int pageIndex = 0;
	int taskType;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.my_zhaoshi_list);
		setHeaderTitle("我的找事");
		setRightVisible(false);
		initView();
		bindListeners();
	}
	
	/**绑定控件，设置弹框
	 */
	private void initView() {
		// The default of 3 applies when no "taskType" is sent. Types 3 and 4 share one title, and
		// any other value keeps the title set in onCreate.
		taskType = getIntent().getIntExtra("taskType", 3);
		switch (taskType) {
		case 1:
			setHeaderTitle("我的兼职");
			break;
		case 2:
			setHeaderTitle("我的实习");
			break;
		case 3:
		case 4:
			setHeaderTitle("我的找事");
			break;
		default:
			break;
		}
		// Inflated with no parent view, which is why the class suppresses the InflateParams lint
		// warning.
		popupView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.zhaoshi_baoming_suc_pop,null);
		confirmButton = (TextView)popupView.findViewById(R.id.tv_jikefenxiang);
		cancelButton = (TextView)popupView.findViewById(R.id.tv_lijilianxi);
		successIcon = (ImageView)popupView.findViewById(R.id.iv_succ);
		tipText = (TextView)popupView.findViewById(R.id.tv_tishi);
		// The popup layout is shared, so its two buttons are relabeled here as 确定 and 取消.
		confirmButton.setText("确定");
		cancelButton.setText("取消");
		jobs = new ArrayList<Job>();
		// The adapter receives this activity as well as the context and the same jobs list that
		// the load task fills.
		adapter = new ZhaoShiListAdapter(this,context, jobs);
		listView.setAdapter(adapter);
		ZhaoShiListLoadTask task = new ZhaoShiListLoadTask(this);
		task.execute();
	}

	/**绑定控件操作
	 */
	private void bindListeners() {
		listView.setOnRefreshListener(new ZhaoShiRefreshListener(this));
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// Confirm only dismisses the popup. The other button first rebinds the whole
		// job list.
		case R.id.tv_jikefenxiang:
			popup.dismiss();
			break;
		case R.id.tv_lijilianxi:
			adapter.updateData(jobs);
			popup.dismiss();
			break;
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
		// Types 1 and 2 open the company job detail, and all others open the 找事 detail.
		if(taskType == 1 || taskType == 2)
		{
			Intent intent = new Intent(context, JobDetailCompanyActivity.class);
			// Positions are offset by one, so row 1 is jobs.get(0). Setting id to taskId changes
			// the list's own Job object before it is sent.
			Job job = jobs.get(i-1);
			job.id = job.taskId;
			intent.putExtra("job", job);
			startActivity(intent);
		}
		else
		{
			Intent intent = new Intent(context, ZhaoShiDetailActivity.class);
			Job job = jobs.get(i-1);
			job.id = job.taskId;
			intent.putExtra("job", job);
			startActivity(intent);
		}
	}
}
