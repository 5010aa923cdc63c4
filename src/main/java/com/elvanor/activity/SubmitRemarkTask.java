/*
 * Posts the comment text held in activity.pendingText for the current job. On success it clears
 * the input and reloads comments in refresh mode, keyed on the top remark's id.
 */
package com.elvanor.activity;

import android.view.View;

import com.elvanor.entity.ResponceInfo;
import com.elvanor.http.ApiRequest;
import com.elvanor.http.BaseRequestTask;
import com.elvanor.util.AppConfig;
import com.elvanor.util.SystemUtils;
import com.elvanor.util.ToastUtils;

class SubmitRemarkTask extends BaseRequestTask {

	final JobDetailsActivity activity;

	SubmitRemarkTask(JobDetailsActivity activity) {
		this.activity = activity;
	}

	protected void onPreExecute() {
		super.onPreExecute();
		AppConfig.apiPath = "/part/task/v10/remark/map";
		headers.put("taskId", (new StringBuilder()).append("").append(activity.job.id).toString());
		headers.put("title", activity.pendingText);
		formFields.put("token", "");
		paramList.add(headers);
		paramList.add(formFields);
		ignoredKeys.add("/sys");
	}

	protected void onPostExecute(ResponceInfo responceInfo) {
		handleResult(responceInfo);
	}

	protected void handleResult(ResponceInfo responseInfo) {
		super.handleResult(responseInfo);
		if (responseInfo != null && "succ".equals(responseInfo.status)) {
			ToastUtils.showToast(activity.context, "评论成功");
			// Refresh mode makes LoadRemarksTask put results at the front, and currentPage becomes
			// the id of the first remark, so a top remark with id 57 sends id 57. On an empty list
			// currentPage keeps its earlier value.
			activity.loadMode = "refresh";
			if (activity.remarkList.size() > 0) {
				activity.currentPage = (activity.remarkList.get(0)).id;
			}
			SystemUtils.hideKeyboard(activity);
			activity.inputBar.setVisibility(View.GONE);
			activity.popEditText.setText("");
			(new LoadRemarksTask(activity)).execute(new Void[0]);
		} else {
			ApiRequest.handleResponse(activity.context, responseInfo);
		}
	}
}
