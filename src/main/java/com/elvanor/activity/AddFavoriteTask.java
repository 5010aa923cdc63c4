/*
 * Adds the current job to the user's favorites and, on success, switches the activity's favorite
 * button to its red-star favorited state. onPreExecute builds the request from activity.job.
 * handleResult stores the returned favoriteId on the job, and FavoriteClickListener checks that
 * field to run the cancel task on the next click.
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

class AddFavoriteTask extends BaseRequestTask {

	final JobDetailsActivity activity;

	AddFavoriteTask(JobDetailsActivity activity) {
		this.activity = activity;
	}

	protected void onPreExecute() {
		super.onPreExecute();
		// The path goes into a static field, so it holds whichever task wrote it last.
		AppConfig.apiPath = "/part/userService/favorite/map";
		headers.put("taskType", (new StringBuilder()).append("").append(activity.job.taskType).toString());
		headers.put("targetId", (new StringBuilder()).append("").append(activity.job.id).toString());
		ignoredKeys.add("/sys");
		formFields.put("terminal", AppConfig.terminal);
		formFields.put("token", "");
		paramList.add(headers);
		paramList.add(formFields);
	}

	protected void onPostExecute(ResponceInfo responceInfo) {
		handleResult(responceInfo);
	}

	protected void handleResult(ResponceInfo responseInfo) {
		super.handleResult(responseInfo);
		if (responseInfo != null && "succ".equals(responseInfo.status)) {
			ToastUtils.showToast(activity.context, "亲，您已成功收藏该职位");
			activity.job.favoriteId = responseInfo.result.favoriteId;
			activity.job.isFavorited = 1;
			activity.collectView.setText("取消收藏");
			activity.collectView.setTextColor(Color.RED);
			Drawable drawable2 = activity.getResources().getDrawable(R.drawable.red_five_xing);
			// setCompoundDrawables draws a drawable at the bounds it already has, so they are set
			// to its minimum size first.
			drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
			activity.collectView.setCompoundDrawables(drawable2, null, null, null);
		} else {
			ApiRequest.handleResponse(activity.context, responseInfo);
		}
	}
}
