/*
 * Lists the comments on one Job, received under "job", in an ExpandableListView with
 * pull-to-refresh. initData creates the comment list and the adapter and starts RemarkListTask;
 * initView then wires up the refresh listener and the group click listener, each given this
 * activity. When a reply screen returns result code 200, onActivityResult puts the returned
 * PingLinHui at the front of the twoReplies of the comment at replyIndex and refreshes the
 * adapter.
 */
package com.elvanor.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ExpandableListView;

import com.elvanor.R;
import com.elvanor.image.CommonUtil;
import com.elvanor.entity.Job;
import com.elvanor.entity.JobPingLun;
import com.elvanor.entity.PingLinHui;
import com.elvanor.widget.MyPullToRefreshRelativeLayout;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class ReleaseJobMorePingLunActivity extends BaseActivity {
	@ViewInject(R.id.re_pull)
	MyPullToRefreshRelativeLayout pullRefresh;
	@ViewInject(R.id.el_release_job_ping)
	ExpandableListView pingList;
	ReleaseJobPingLunAdapter adapter;
	List<JobPingLun> pingLuns;
	Job job;
	int pageIndex;
	int pageSize4;
	/**
	 * Must be a valid index into pingLuns when a reply result arrives, or onActivityResult throws.
	 */
	int replyIndex;
	String loadState = "load";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.release_job_more_pinglun);
		setHeaderTitle("找事评论");
		setLeft2Visible(false);
		setRightVisible(false);
		initData();
		initView();
	}	
	private void initData() {
		job=(Job) getIntent().getSerializableExtra("job");
		pingLuns=new ArrayList<JobPingLun>();
		adapter=new ReleaseJobPingLunAdapter(this);
		pingList.setAdapter(adapter);	
		adapter.notifyDataSetChanged();
		new RemarkListTask(this).execute();				
	}
	private void initView() {		
		CommonUtil.registerPullToRefresh(pingList, pullRefresh);
		pullRefresh.setOnRefreshListener(new ReleaseJobMorePingLunRefreshListener(this));
		pingList.setOnGroupClickListener(new ReleaseJobMorePingLunGroupClickListener(this));		
	}
	@Override
	protected void onStart() {		
		super.onStart();	
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) { 
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode==200){
			   PingLinHui pingLinHui=(PingLinHui) data.getSerializableExtra("pingLinHui"); 
			   // A reply added to an empty twoReplies list gets id 1 before it is inserted. data
			   // must be non-null whenever the result code is 200.
			   if (pingLuns.get(replyIndex).twoReplies.size()==0){
				   pingLinHui.id=1;
			   }
			   pingLuns.get(replyIndex).twoReplies.add(0, pingLinHui);
			   adapter.notifyDataSetChanged();
		}
	}
}
