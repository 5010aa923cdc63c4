/*
 * Adds the detail activity's current job to the user's favourites and, on success, switches the
 * favourite button to a red cancel state with a star icon. onPreExecute fills the static API path,
 * the header map and the form fields that BaseRequestTask sends. handleResult stores the returned
 * favoriteId on the job; JobDetailTask reads the same field when choosing the button state on
 * load.
 */
package com.elvanor.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.elvanor.R;
import com.elvanor.entity.ResponceInfo;
import com.elvanor.http.ApiRequest;
import com.elvanor.http.BaseRequestTask;
import com.elvanor.util.AppConfig;
import com.elvanor.util.ToastUtils;

class FavoriteTask extends BaseRequestTask{
	final ZhaoShiDetailActivity activity;
	
	FavoriteTask(ZhaoShiDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	protected void onPostExecute(ResponceInfo obj){
		this.handleResult(obj);
	}
	
	@Override
	protected void onPreExecute(){
		super.onPreExecute();
		AppConfig.apiPath = "/part/userService/favorite/map";
		headers.put("taskType", "" + activity.job.taskType);
		headers.put("targetId", "" + activity.job.id);
		ignoredKeys.add("/sys");
		formFields.put("terminal", AppConfig.terminal);
		formFields.put("token", "");
		// Headers are queued before form fields in paramList.
		paramList.add(headers);
		paramList.add(formFields);
	}

	@Override
	protected void handleResult(ResponceInfo resp) {
		super.handleResult(resp);
		if (null != resp && "succ".equals(resp.status)) {
			ToastUtils.showToast(activity.context,"亲，您已成功收藏该职位");
			activity.job.favoriteId = resp.result.favoriteId;
			activity.shoucangButton.setText("取消收藏");
			activity.shoucangButton.setTextColor(Color.RED);
			Drawable xingDrawable = activity.getResources().getDrawable(R.drawable.red_five_xing);
	        // setCompoundDrawables draws nothing useful without bounds, so they are set to the
	        // drawable's minimum size before the star goes left of the text.
	        xingDrawable.setBounds(0, 0, xingDrawable.getMinimumWidth(), xingDrawable.getMinimumHeight());
	        activity.shoucangButton.setCompoundDrawables(xingDrawable, null, null, null);
		} else {
			ApiRequest.handleResponse(activity.context, resp);
		}
	}
}
