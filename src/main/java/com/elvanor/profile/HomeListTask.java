/*
 * Fetches one page of ten jobs for pull-to-refresh, using the loadMode, startIndex and sortOrder
 * that HomeRefreshListener sets on the fragment. In refresh mode the result replaces the
 * fragment's job list; otherwise it is appended. The spinner is stopped before the response is
 * looked at, and any exception while applying the result is ignored.
 */
package com.elvanor.profile;

import com.elvanor.app.JobApp;
import com.elvanor.entity.Job;
import com.elvanor.entity.ResponceInfo;
import com.elvanor.http.ApiRequest;
import com.elvanor.http.BaseRequestTask;
import com.elvanor.util.AppConfig;
import com.elvanor.util.ToastUtils;

import java.util.ArrayList;

class HomeListTask extends BaseRequestTask {
	final HomeFragment fragment;

	HomeListTask(HomeFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	protected void onPostExecute(ResponceInfo ret) {
		handleResult(ret);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		JobApp app = JobApp.getInstance();
		AppConfig.apiPath = "/part/solr/v10/select/q";
		headers.put("method", fragment.loadMode);
		// A user who is not logged in is sent as userId 0, but the location and city still come
		// from getPerUser.
		headers.put("userId", (app.isLoginState() ? app.getPerUser().id : 0) + "");
		headers.put("pt", app.getPerUser().lat + "," + app.getPerUser().lon);
		headers.put("cityId", "" + app.getPerUser().nowCityId);
		headers.put("gender", "不限");
		headers.put("sort", fragment.sortOrder);
		headers.put("start", ""+fragment.startIndex);
		// The page size is fixed at 10 rows from startIndex; for example, with 20 jobs loaded a
		// pull-up asks for rows 20 to 29.
		headers.put("rows", "10");
		ignoredKeys.add("/sys");
		formFields.put("terminal", AppConfig.terminal); 
		paramList.add(headers);
		paramList.add(formFields);
	}

	@Override
	protected void handleResult(ResponceInfo ret) {
		fragment.pullToRefresh.refreshComplete();
		super.handleResult(ret);
		try {
			if (ret != null && "succ".equals(ret.status)) {
				if ("refresh".equals(fragment.loadMode)) {
					// The list object is replaced here and then handed to the adapter.
					fragment.jobs = new ArrayList<Job>();
					fragment.jobs.addAll(0, ret.result.query.response.docs);
					fragment.adapter.updateData(fragment.jobs);
					if(ret.result.query.response.docs.size() == 0){
						ToastUtils.showToast(fragment.activity, "已是最新一条");
					}
				} else {
					// Appended jobs reach the adapter only through the updateData call below,
					// which runs when the list had reached its end and docs is not empty.
					fragment.jobs.addAll(ret.result.query.response.docs);
					if(ret.result.query.response.docs.size() == 0){
						ToastUtils.showToast(fragment.activity, "已是最后一条");
					}
				}
				if (fragment.pullToRefresh.reachedEnd
						&& ret.result.query.response.docs.size() > 0) {
					AppConfig.logError(fragment.logTag,
							"========myPullToRefreshRelativeLayout=======");
					// 更新列表
					fragment.adapter.updateData(fragment.jobs);
					fragment.pullToRefresh.canLoadMore = true;
				}
			}
			// This runs only if nothing above threw, since it sits inside the try.
			ApiRequest.handleResponse(fragment.activity, ret);
		} catch (Exception e) {
		
		}

	}
}
