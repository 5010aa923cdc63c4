/*
 * Fetches one page of comments for the current job and merges it into activity.remarkList. The
 * page is appended in load and loadWithHead modes and put in front in any other mode, such as the
 * refresh mode that SubmitRemarkTask sets. loadMode, currentPage, pageSize3 and pageIndex must be
 * set before execute, because onPreExecute copies them into the request.
 */
package com.elvanor.activity;

import com.elvanor.entity.ResponceInfo;
import com.elvanor.http.ApiRequest;
import com.elvanor.http.BaseRequestTask;
import com.elvanor.util.AppConfig;
import com.elvanor.util.ListHeightUtils;
import com.elvanor.util.ToastUtils;

class LoadRemarksTask extends BaseRequestTask {

	final JobDetailsActivity activity;

	LoadRemarksTask(JobDetailsActivity activity) {
		this.activity = activity;
	}

	protected void onPreExecute() {
		super.onPreExecute();
		AppConfig.apiPath = "/part/task/v10/remarkList/condition";
		headers.put("taskId", (new StringBuilder()).append("").append(activity.job.id).toString());
		headers.put("method", activity.loadMode);
		headers.put("id", (new StringBuilder()).append("").append(activity.currentPage).toString());
		ignoredKeys.add("/sys");
		formFields.put("limit", (new StringBuilder()).append("").append(activity.pageSize3).toString());
		formFields.put("offset", (new StringBuilder()).append("").append(activity.pageIndex).toString());
		formFields.put("terminal", AppConfig.terminal);
		paramList.add(headers);
		paramList.add(formFields);
	}

	protected void onPostExecute(ResponceInfo responceInfo) {
		handleResult(responceInfo);
	}

	protected void handleResult(ResponceInfo responseInfo) {
		// The pull-to-refresh spinner is stopped first, so it ends even when the request fails.
		activity.refreshScrollView.onRefreshComplete();
		super.handleResult(responseInfo);
		if (responseInfo != null && "succ".equals(responseInfo.status) && responseInfo.result.remarkList != null) {
			if ("loadWithHead".equals(activity.loadMode) || "load".equals(activity.loadMode)) {
				if (responseInfo.result.remarkList.size() == 0) {
					if (activity.remarkList.size() > 0) {
						ToastUtils.showToast(activity.context, "已是最后一条");
					}
					// Returning here skips ApiRequest.handleResponse, which the success path
					// otherwise also reaches at the end.
					return;
				}
				activity.remarkList.addAll(responseInfo.result.remarkList);
				ListHeightUtils.setListViewHeight(activity.jobDetailListView);
			}else {
				if (responseInfo.result.remarkList.size() == 0) {
					if (activity.remarkList.size() > 0) {
						ToastUtils.showToast(activity.context, "已是最新一条");
						return;
					} else {
						ToastUtils.showToast(activity.context, "暂无评论");
						return;
					}
				} else {
					activity.remarkList.addAll(0, responseInfo.result.remarkList);
					ListHeightUtils.setListViewHeight(activity.jobDetailListView);
				}
			}
		}
		// This is reached after a successful merge as well as on failure or a missing remarkList.
		ApiRequest.handleResponse(activity.context, responseInfo);
	}
}
