/*
 * Shows one company's details as a header view above a list of its jobs, and opens a full-size
 * image viewer when one of four header images is tapped. The company id comes from the "corpId"
 * intent extra, and CompanyDetailTask is started with this activity once the list is set up.
 * initData must run before initListeners, because the header image views only exist after
 * injection into CompanyHeadHolder.
 */
package com.elvanor.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.elvanor.R;
import com.elvanor.adapter.PersonalJobAdapter;
import com.elvanor.entity.Job;
import com.elvanor.image.CommonUtil;
import com.elvanor.widget.MyPullToRefreshRelativeLayout;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class CompanyDetailActivity extends BaseActivity {

	@ViewInject(R.id.pull_lv)
	private ListView jobListView;

	@ViewInject(R.id.pull_re)
	MyPullToRefreshRelativeLayout refreshLayout;

	CompanyHeadHolder headHolder;

	PersonalJobAdapter jobAdapter;
	
	List<Job> jobs;
	
	/**
	 * URL list sent to BigImgActivity; it starts empty.
	 */
	ArrayList<String> imageUrls = new ArrayList<String>();

	/**
	 * The initial 1 is overwritten in initData, where a missing extra gives 0.
	 */
	int corpId = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.company_detail);
		setHeaderTitle("企业详情");
		setRightVisible(false);
		initData();
		initListeners();
	}

	@SuppressLint("InflateParams")
	private void initData() {
		corpId = getIntent().getIntExtra("corpId", 0);
		
		jobs = new ArrayList<Job>();
		jobAdapter = new PersonalJobAdapter(context, jobs);
		headHolder = new CompanyHeadHolder(this);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
		View headerView = inflater.inflate(R.layout.company_detail_head, null);
		// Injection binds the header layout's views into headHolder; initListeners relies on its
		// imageView fields being set.
		ViewUtils.inject(headHolder, headerView);
		// The header is added before setAdapter, as older ListView versions require. It also
		// becomes row 0, so item click positions are offset by one.
		jobListView.addHeaderView(headerView);
		jobListView.setAdapter(jobAdapter);
		CompanyDetailTask task = new CompanyDetailTask(this);
		task.execute();
	}

	private void initListeners() {
		// Links pull-to-refresh to the list and layout; the refresh and item click listeners below
		// are given this activity.
		CommonUtil.registerPullToRefresh(jobListView, refreshLayout);
		refreshLayout.setOnRefreshListener(new RefreshListener(this));
		jobListView.setOnItemClickListener(new CompanyJobClickListener(this));
		headHolder.imageView1.setOnClickListener(this);
		headHolder.imageView2.setOnClickListener(this);
		headHolder.imageView3.setOnClickListener(this);
		headHolder.imageView4.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// All four images send the full imageUrls list; "num" is the tapped image's position.
		case R.id.iv1:
			// "from" 1 tags the caller for BigImgActivity.
			Intent intent = new Intent(this , BigImgActivity.class);
			intent.putExtra("from", 1);
			intent.putExtra("num", 0);
			intent.putExtra("url", imageUrls);
			startActivity(intent);
			break;
		case R.id.iv2:
			Intent intentr = new Intent(this , BigImgActivity.class);
			intentr.putExtra("from", 1);
			intentr.putExtra("num", 1);
			intentr.putExtra("url", imageUrls);
			startActivity(intentr);
			break;
		case R.id.iv3:
			Intent intent1 = new Intent(this , BigImgActivity.class);
			intent1.putExtra("from", 1);
			intent1.putExtra("num", 2);
			intent1.putExtra("url", imageUrls);
			startActivity(intent1);
			break;
		case R.id.iv4:
			Intent intent2 = new Intent(this , BigImgActivity.class);
			intent2.putExtra("from", 1);
			intent2.putExtra("num", 3);
			intent2.putExtra("url", imageUrls);
			startActivity(intent2);
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
