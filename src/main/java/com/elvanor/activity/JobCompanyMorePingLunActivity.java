/*
 * Shows the comments for a job passed as the "job" intent extra in a pull-to-refresh list.
 * onCreate sets the layout and header, then loadData binds an empty comment list to a
 * JobCommentAdapter and starts a PingLunListTask. Refresh gestures go to a PingLunRefreshListener,
 * which receives this activity.
 */
package com.elvanor.activity;

import android.os.Bundle;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.elvanor.R;
import com.elvanor.adapter.JobCommentAdapter;
import com.elvanor.entity.Job;
import com.elvanor.entity.JobPingLun;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class JobCompanyMorePingLunActivity extends BaseActivity {

	@ViewInject(R.id.lv_pull)
	PullToRefreshListView listView;

	Job job;
	
	String loadMode = "loadWithHead";

	int pageIndex = 0;

	int pageSize2 = 10;

	int totalCount = 0;

	List<JobPingLun> comments;
	
	JobCommentAdapter adapter;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentLayout(R.layout.company_job_more_pinglun);
		setHeaderTitle("职位评论");
		setLeft2Visible(false);
		setRightVisible(false);
		
		loadData();
		
		setListeners();
	}
	
	private void loadData() {
		this.job = (Job) getIntent().getSerializableExtra("job");
		// The adapter renders this same list object, which starts empty. The task is started only
		// after the adapter is attached and job is read.
		comments = new ArrayList<JobPingLun>();
		adapter = new JobCommentAdapter(context, comments);
		listView.setAdapter(adapter);
		PingLunListTask task =  new PingLunListTask(this);
		task.execute();
	}
	
	private void setListeners(){
		listView.setOnRefreshListener(new PingLunRefreshListener(this));
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
}
