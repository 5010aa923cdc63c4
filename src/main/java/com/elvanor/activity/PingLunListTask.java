/*
 * Loads a batch of comments for the job shown in JobCompanyMorePingLunActivity and merges it into
 * activity.comments. PingLunRefreshListener sets loadMode and totalCount before starting the task;
 * onPreExecute sends them with the paging fields, and handleResult appends or prepends the batch
 * by loadMode and refreshes the adapter.
 */
package com.elvanor.activity;

import com.elvanor.entity.ResponceInfo;
import com.elvanor.http.ApiRequest;
import com.elvanor.http.BaseRequestTask;
import com.elvanor.util.AppConfig;
import com.elvanor.util.ToastUtils;

class PingLunListTask extends BaseRequestTask {
	final JobCompanyMorePingLunActivity activity;

	PingLunListTask(JobCompanyMorePingLunActivity jobcompanymorepingluntactivity) {
		activity = jobcompanymorepingluntactivity;
	}

	@Override
	protected void onPostExecute(ResponceInfo result) {
		handleResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		AppConfig.apiPath = "/part/task/v10/remarkList/condition";
		headers.put("taskId", activity.job.id + "");
		headers.put("method", activity.loadMode);
		// totalCount holds the id of the first or last loaded comment, as set by
		// PingLunRefreshListener, and goes out as the "id" header; limit and offset come from
		// pageSize2 and pageIndex.
		headers.put("id", activity.totalCount + "");
		ignoredKeys.add("/sys");
		formFields.put("limit", activity.pageSize2 + "");
		formFields.put("offset", activity.pageIndex + "");
		formFields.put("terminal", AppConfig.terminal);
		paramList.add(headers);
		paramList.add(formFields);
	}

	@Override
	protected void handleResult(ResponceInfo resultInfo) {
		// Runs first so the refresh indicator stops even when the response is null or failed.
		activity.listView.onRefreshComplete();
		super.handleResult(resultInfo);
		if (resultInfo != null && "succ".equals(resultInfo.status)
				&& resultInfo.result.remarkList != null) {
			// "loadWithHead" and "load" append to the end; any other mode, such as "refresh",
			// inserts at the front.
			if ("loadWithHead".equals(activity.loadMode) || "load".equals(activity.loadMode)) {
				// An empty batch returns early without handleResponse; the last-item toast appears
				// only when comments are already shown.
				if (resultInfo.result.remarkList.size() == 0) {
					if (activity.comments.size() > 0)
						ToastUtils.showToast(activity.context, "已是最后一条");
					return;
				}
				activity.comments.addAll(resultInfo.result.remarkList);
				activity.adapter.updateData(activity.comments);
			} else 
			{
				// An empty refresh batch shows the already-newest toast if comments exist, or the
				// no-comments toast if the list is empty.
				if (resultInfo.result.remarkList.size() == 0) {
					if (activity.comments.size() > 0) 
						ToastUtils.showToast(activity.context, "已是最新一条");
					else 
						ToastUtils.showToast(activity.context, "暂无评论");
					return;
				}
				activity.comments.addAll(0, resultInfo.result.remarkList);
				activity.adapter.updateData(activity.comments);
			}
		}
		// Reached on success with data, on failure, and when remarkList is null.
		ApiRequest.handleResponse(activity.context, resultInfo);
	}
}
