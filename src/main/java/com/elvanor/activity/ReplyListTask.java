/*
 * Fetches more replies for one comment and appends them to that comment's twoReplies list.
 * remarkId is taken from pageSize4 and the target comment from replyIndex, so both must be set on
 * the activity before execute.
 */
package com.elvanor.activity;

import com.elvanor.entity.ResponceInfo;
import com.elvanor.http.ApiRequest;
import com.elvanor.http.BaseRequestTask;
import com.elvanor.util.AppConfig;
import com.elvanor.util.ToastUtils;

class ReplyListTask extends BaseRequestTask {
	final ReleaseJobMorePingLunActivity activity;

	ReplyListTask(ReleaseJobMorePingLunActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPostExecute(ResponceInfo result) {
		handleResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		AppConfig.apiPath = "/part/task/v10/replyList/condition";
		headers.put("remarkId", activity.pageSize4 + "");
		headers.put("id", activity.pageIndex + "");
		ignoredKeys.add("/sys");
		formFields.put("offset", "0");
		formFields.put("limit", "10");
		formFields.put("terminal", AppConfig.terminal);

		paramList.add(headers);
		paramList.add(formFields);
	}

	@Override
	protected void handleResult(final ResponceInfo result) {
		super.handleResult(result);
		if (result != null && "succ".equals(result.status)) {
			if (result.result.replyList != null && result.result.replyList.size() > 0) {
				// replyIndex is read when the result arrives, so if it changes while the request
				// is running, the replies attach to a different comment.
				activity.pingLuns.get(activity.replyIndex).twoReplies
						.addAll(result.result.replyList);
				activity.adapter.notifyDataSetChanged();
			} else {
				// An empty or missing reply list leaves the comment unchanged and only shows a
				// toast.
				ToastUtils.showToast(activity.context, "已是最后一条");
			}
		} else
			ApiRequest.handleResponse(activity.context, result);
	}
}
