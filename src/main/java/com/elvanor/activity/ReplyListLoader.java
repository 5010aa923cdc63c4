/*
 * Requests replies for activity.remarkId from activity.anchorId and, on success, refreshes the
 * comment adapter. remarkId and replyGroupPosition are both read from the activity, so they must
 * point at the same remark, and be set before the task runs.
 */
package com.elvanor.activity;

import com.elvanor.entity.JobPingLun;
import com.elvanor.entity.ResponceInfo;
import com.elvanor.http.ApiRequest;
import com.elvanor.http.BaseRequestTask;
import com.elvanor.util.AppConfig;
import com.elvanor.util.ToastUtils;

/**
 * Fetches the first ten replies for one remark and appends them to the remark at index
 * replyGroupPosition in comments.
 */
class ReplyListLoader extends BaseRequestTask{
	final ZhaoShiDetailActivity activity;
	
	ReplyListLoader(ZhaoShiDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	protected void onPostExecute(ResponceInfo obj){
		this.handleResult(obj);
	}
	
	@Override
	protected void onPreExecute(){
		super.onPreExecute();
		AppConfig.apiPath = "/part/task/v10/replyList/condition";
		headers.put("remarkId", "" + activity.remarkId);
		headers.put("id", ""+activity.anchorId);
		ignoredKeys.add("/sys");
		formFields.put("offset", "0");
		formFields.put("limit", "10");
		formFields.put("terminal", AppConfig.terminal);
		paramList.add(headers);
		paramList.add(formFields);
	}

	@Override
	protected void handleResult(ResponceInfo resp) {
		super.handleResult(resp);
		if (null != resp && "succ".equals(resp.status)) {
			if(null != resp.result.replyList && resp.result.replyList.size() > 0 ){
				// replyGroupPosition is read when the response arrives, not when the request
				// starts, so it must still point at that remark by then.
				JobPingLun remark = activity.comments.get(activity.replyGroupPosition);
				remark.twoReplies.addAll(resp.result.replyList);
				activity.commentAdapter.notifyDataSetChanged();
			}else{
				// A missing or empty reply list only shows a toast and leaves comments unchanged.
				ToastUtils.showToast(activity.context, "已是最后一条");
			}
		} else {
			ApiRequest.handleResponse(activity.context, resp);
		}
	}	
}
