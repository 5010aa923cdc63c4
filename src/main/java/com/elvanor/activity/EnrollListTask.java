/*
 * Fetches a batch of enrollments for BaoMingListActivity's task and merges it into
 * activity.persons. onPreExecute builds the request from taskId, page and loadType; handleResult
 * stops the pull-to-refresh, appends the batch for "load" or prepends it otherwise, and refreshes
 * the adapter.
 */
package com.elvanor.activity;

import android.view.View;

import com.elvanor.entity.ResponceInfo;
import com.elvanor.http.ApiRequest;
import com.elvanor.http.BaseRequestTask;
import com.elvanor.util.AppConfig;
import com.elvanor.util.ToastUtils;

class EnrollListTask extends BaseRequestTask {
	final BaoMingListActivity activity;

	EnrollListTask(BaoMingListActivity baomingListactivity) {
		activity = baomingListactivity;
	}

	@Override
	protected void onPostExecute(ResponceInfo result) {
		handleResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		AppConfig.apiPath = "/part/task/v10/enrollListOfTask/condition";
		headers.put("taskId", activity.taskId + "");
		// page is sent as the "id" header and loadType as "method"; offset is always "0" and limit
		// "10", so paging rests on these two headers.
		headers.put("id", activity.page + "");
		headers.put("method", activity.loadType);
		ignoredKeys.add("/sys");
		formFields.put("offset", "0");
		formFields.put("limit", "10");
		formFields.put("terminal", AppConfig.terminal);
		paramList.add(headers);
		paramList.add(formFields);
	}

	@Override
	protected void handleResult(ResponceInfo resultInfo) {
		// Called before anything else so the refresh indicator stops even for a failed or null
		// response.
		activity.listView.onRefreshComplete();
		super.handleResult(resultInfo);
		if (resultInfo != null && "succ".equals(resultInfo.status)) {
			// Only an empty list plus an empty batch hides the list, shows the no-enrollment toast
			// and returns early, skipping handleResponse; an empty batch on a non-empty list keeps
			// the rows visible.
			if (activity.persons.size() == 0 && (resultInfo.result.enrollList == null
					|| resultInfo.result.enrollList.size() == 0)) {
				ToastUtils.showToast(activity.context, "亲，该任务还没人报名");
				activity.listView.setVisibility(View.GONE);
				return;
			} else {
				activity.listView.setVisibility(View.VISIBLE);
				if (resultInfo.result.enrollList != null) {
					if ("load".equals(activity.loadType)) {
						activity.persons.addAll(resultInfo.result.enrollList);
					} else {
						activity.persons.addAll(0, resultInfo.result.enrollList);
					}
					activity.adapter.updateData(activity.persons);
				}
			}
		}
		// Reached for successful batches and for failures alike.
		ApiRequest.handleResponse(activity.context, resultInfo);
	}
}
