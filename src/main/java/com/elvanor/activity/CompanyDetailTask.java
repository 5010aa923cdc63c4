/*
 * Requests a company's details and job list for CompanyDetailActivity and writes the reply into
 * that activity's header views and job list. onPreExecute builds the request from the current user
 * and the activity's company id. onPostExecute hands the reply to handleResult, which ends the
 * pull-to-refresh and then fills the views.
 */
package com.elvanor.activity;

import android.view.View;

import com.elvanor.entity.ResponceInfo;
import com.elvanor.http.BaseRequestTask;
import com.elvanor.storage.ImageLoader;
import com.elvanor.util.AppConfig;
import com.elvanor.util.StringUtil;

class CompanyDetailTask extends BaseRequestTask {
	final CompanyDetailActivity activity;

	CompanyDetailTask(CompanyDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPostExecute(ResponceInfo result) {
		handleResult(result);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// apiPath is a static field of AppConfig, so it is set here, before the request runs, to
		// point it at this task's endpoint.
		AppConfig.apiPath = "/part/task/v10/corpDetail/condition";
		headers.put("userId", activity.app.getPerUser().id + "");
		headers.put("corpId", activity.corpId + "");
		// The position header is latitude and longitude joined by a comma, e.g. lat 30.5 and lon
		// 114.3 give "30.5,114.3".
		headers.put("pt", activity.app.getPerUser().lat + "," + activity.app.getPerUser().lon);
		ignoredKeys.add("/sys");
		formFields.put("terminal", AppConfig.terminal);
		paramList.add(headers);
		paramList.add(formFields);
	}
	
	@Override
	protected void handleResult(ResponceInfo result) {
		// The refresh is ended before any check on the result, so the spinner stops even when the
		// result is null or its status is not "succ".
		activity.refreshLayout.onRefreshComplete();
		super.handleResult(result);
		if (result != null && "succ".equals(result.status)) {
			if (result.result.corp != null) {
				activity.headHolder.nameText.setText(result.result.corp.name);
				if (StringUtil.isEmpty(result.result.corp.descr)) {
					activity.headHolder.introText.setText("暂无简介");
				} else {
					activity.headHolder.introText.setText(result.result.corp.descr);
				}
				// The image strip is hidden only when all four images are empty; if any is set,
				// all four views are loaded and all four urls are appended, empty ones included.
				if (StringUtil.isEmpty(result.result.corp.image1) && StringUtil.isEmpty(result.result.corp.image2) && StringUtil.isEmpty(result.result.corp.image3) && StringUtil.isEmpty(result.result.corp.image4)) {
					activity.headHolder.imageLayout.setVisibility(View.GONE);
				} else {
					ImageLoader.loadImageWithDefault(activity.headHolder.imageView1, result.result.corp.image1, "head");
					ImageLoader.loadImageWithDefault(activity.headHolder.imageView2, result.result.corp.image2, "head");
					ImageLoader.loadImageWithDefault(activity.headHolder.imageView3, result.result.corp.image3, "head");
					ImageLoader.loadImageWithDefault(activity.headHolder.imageView4, result.result.corp.image4, "head");
					activity.imageUrls.add(result.result.corp.image1);
					activity.imageUrls.add(result.result.corp.image2);
					activity.imageUrls.add(result.result.corp.image3);
					activity.imageUrls.add(result.result.corp.image4);
				}
			}
			// Jobs are appended to the activity's list, not replaced, so each successful call adds
			// to what earlier calls loaded.
			activity.jobs.addAll(result.result.search.result.query.response.docs);
			activity.jobAdapter.updateData(activity.jobs);
			// The list is hidden only when it is still empty after the append.
			if (activity.jobs.size() == 0) {
				activity.refreshLayout.setVisibility(View.GONE);
			}
		}
	}
}
