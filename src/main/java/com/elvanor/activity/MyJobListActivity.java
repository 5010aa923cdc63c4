/*
 * Shows a pull-to-refresh list of the user's jobs, titled from the launching intent's "title"
 * extra. initData binds an adapter over the jobs list and starts JobListLoadTask, while a
 * JobListRefreshListener handles pulls. Both get this activity, so they share the jobs list and
 * adapter. Tapping a row opens that job's detail screen.
 */
package com.elvanor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.elvanor.R;
import com.elvanor.adapter.JobAdapter;
import com.elvanor.entity.Job;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示我的职位列表
 * 
 */
public class MyJobListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	@ViewInject(R.id.pull_lv)
	PullToRefreshListView listView;
	List<Job> jobs;
	JobAdapter jobAdapter;
	int page = 0;
	
	String title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.my_job_list);
		setRightVisible(false);
		initData();
		bindListeners();
	}

	private void initData() {
		title = getIntent().getStringExtra("title");
		setHeaderTitle(title);
		jobs = new ArrayList<Job>();
		jobAdapter = new JobAdapter(context, jobs);
		listView.setAdapter(jobAdapter);
		// The load starts only after the adapter is attached to the list.
		new JobListLoadTask(this).execute();
	}

	private void bindListeners() {
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(new JobListRefreshListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent jobIntent = new Intent(context, JobDetailCompanyActivity.class);
		// The click position runs one ahead of the list index, so position 1 opens jobs.get(0).
		Job job = jobs.get(position - 1);
		// id is overwritten with taskId before the job is passed as the "cang" extra, so the
		// detail screen sees the task id as the job id.
		job.id = job.taskId;
		jobIntent.putExtra("cang", job);
		startActivity(jobIntent);
	}
}
