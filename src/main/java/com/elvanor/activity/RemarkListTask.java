/*
 * Loads a page of comments for the current job and merges it into the activity's list. A refresh
 * puts the new items at the front, and any other load state appends them. The activity's loadState
 * and pageIndex are read in onPreExecute, so they must be set before execute.
 */
package com.elvanor.activity;

import com.elvanor.entity.ResponceInfo;
import com.elvanor.http.ApiRequest;
import com.elvanor.http.BaseRequestTask;
import com.elvanor.util.AppConfig;
import com.elvanor.util.ToastUtils;

class RemarkListTask extends BaseRequestTask {
	final ReleaseJobMorePingLunActivity activity;

	RemarkListTask(ReleaseJobMorePingLunActivity activity) {
		this.activity = activity;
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
		headers.put("method", activity.loadState);
		headers.put("id", activity.pageIndex + "");
		ignoredKeys.add("/sys");
		// offset is always 0 and limit is always 10; the position sent is pageIndex, in the id
		// header.
		formFields.put("offset", "0");
		formFields.put("limit", "10");
		formFields.put("terminal", AppConfig.terminal);

		paramList.add(headers);
		paramList.add(formFields);
	}

	@Override
	protected void handleResult(final ResponceInfo result) {
		// Ends the pull-refresh indicator before anything else so that it also stops on a failure
		// or an empty result.
		activity.pullRefresh.onRefreshComplete();
		super.handleResult(result);
		if (result != null && "succ".equals(result.status)) {
			// Any loadState other than "refresh" is treated as loading further items.
			if ("refresh".equals(activity.loadState)) {
				if (result.result.remarkList != null && result.result.remarkList.size() > 0) {
					// Inserted at index 0, so [c, d] merged with a refresh of [a, b] gives [a, b,
					// c, d].
					activity.pingLuns.addAll(0, result.result.remarkList);
					activity.adapter.notifyDataSetChanged();
				} else {
					ToastUtils.showToast(activity.context, "已是最新一条");
				}
			} else {
				if (result.result.remarkList != null && result.result.remarkList.size() > 0) {
					activity.pingLuns.addAll(result.result.remarkList);
					activity.adapter.notifyDataSetChanged();
				} else {
					ToastUtils.showToast(activity.context, "已是最后一条");
				}
			}
		} else
			ApiRequest.handleResponse(activity.context, result);
	}
}
