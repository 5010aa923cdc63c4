/*
 * Removes the current job from the user's favorites, using job.favoriteId in the request path, and
 * on success resets the favorite button to its white-star state. Clearing favoriteId to 0 makes
 * the next click on that button run AddFavoriteTask instead.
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

class CancelFavoriteTask2 extends BaseRequestTask {

	final JobDetailsActivity activity;

	CancelFavoriteTask2(JobDetailsActivity activity) {
		this.activity = activity;
	}

	protected void onPreExecute() {
		super.onPreExecute();
		// Unlike the add request, this path ends in /sys and no key is added to ignoredKeys.
		AppConfig.apiPath = (new StringBuilder()).append("/part/userService/cancelFavorite/").append(activity.job.favoriteId).append("/sys").toString();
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
			ToastUtils.showToast(activity.context, "亲，您已成功取消收藏");
			activity.job.isFavorited = 0;
			activity.job.favoriteId = 0;
			activity.collectView.setText("收藏该职位");
			activity.collectView.setTextColor(Color.WHITE);
			Drawable drawable2 = activity.getResources().getDrawable(R.drawable.white_five_xing);
			// Bounds are set to the minimum size because setCompoundDrawables draws the drawable
			// at whatever bounds it already has.
			drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
			activity.collectView.setCompoundDrawables(drawable2, null, null, null);
		} else {
			ApiRequest.handleResponse(activity.context, responseInfo);
		}
	}
}
