/*
 * Fetches up to ten remarks for the current job around activity.anchorId, in the direction named
 * by activity.loadMode, and merges them into the comment list. In refresh mode the new remarks go
 * to the front of comments, in any other mode they go to the end, and an empty result shows a
 * toast.
 */
package com.elvanor.activity;

import com.elvanor.entity.ResponceInfo;
import com.elvanor.http.ApiRequest;
import com.elvanor.http.BaseRequestTask;
import com.elvanor.util.AppConfig;
import com.elvanor.util.ToastUtils;

class RemarkListLoader extends BaseRequestTask{
	final ZhaoShiDetailActivity activity;
	
	RemarkListLoader(ZhaoShiDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	protected void onPostExecute(ResponceInfo obj){
		this.handleResult(obj);
	}
	
	@Override
	protected void onPreExecute(){
		super.onPreExecute();
		AppConfig.apiPath = "/part/task/v10/remarkList/condition";
		headers.put("taskId", ""+activity.job.id);
		// loadMode is sent as the method header and is read again in handleResult, so it must stay
		// the same while this task runs.
		headers.put("method", activity.loadMode);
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
		// The refresh indicator is stopped before the response is checked, so it also stops on
		// failure.
		activity.pullRefreshLayout.onRefreshComplete();
		super.handleResult(resp);
		if (null != resp && "succ".equals(resp.status)) {
			if("refresh".equals(activity.loadMode)){
				if(null != resp.result.remarkList && resp.result.remarkList.size() > 0 ){
					activity.comments.addAll(0, resp.result.remarkList);
					activity.commentAdapter.notifyDataSetChanged();
				}else{
					ToastUtils.showToast(activity.context, "已是最新一条");
				}
			}else{
				if(null != resp.result.remarkList && resp.result.remarkList.size()>0){
					activity.comments.addAll(resp.result.remarkList);
					activity.commentAdapter.notifyDataSetChanged();
				}else{
					ToastUtils.showToast(activity.context, "已是最新一条");
				}
			}
		} else {
			ApiRequest.handleResponse(activity.context, resp);
		}
	}	
}
