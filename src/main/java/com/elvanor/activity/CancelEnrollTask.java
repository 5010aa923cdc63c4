/*
 * Sends the cancel-enrollment request for the job shown in JobDetailCompanyActivity and, on
 * success, resets that activity's job state and views to the not-enrolled form. onPreExecute
 * builds the endpoint before the base task sends the request, and onPostExecute passes the
 * response to handleResult. A null response or one whose status is not "succ" goes to
 * ApiRequest.handleResponse.
 */
package com.elvanor.activity;

import com.elvanor.R;
import com.elvanor.entity.ResponceInfo;
import com.elvanor.http.ApiRequest;
import com.elvanor.http.BaseRequestTask;
import com.elvanor.util.AppConfig;
import com.elvanor.util.StringUtil;
import com.elvanor.util.ToastUtils;

class CancelEnrollTask extends BaseRequestTask {
	final JobDetailCompanyActivity activity;

	CancelEnrollTask(JobDetailCompanyActivity jobdetailcompanyactivity) {
		activity = jobdetailcompanyactivity;
	}

	@Override
	protected void onPostExecute(ResponceInfo result) {
		handleResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The path goes into the shared static AppConfig.apiPath, so it must be set here before
		// the request is sent. It reads enrollId while that is still set, since handleResult
		// clears it to 0 on success.
		AppConfig.apiPath = "/part/task/v10/cancelEnroll/" + activity.job.enrollId + "/sys";
		headers.put("token", "");
		paramList.add(headers);
	}

	@Override
	protected void handleResult(ResponceInfo resultInfo) {
		super.handleResult(resultInfo);
		if (resultInfo != null && "succ".equals(resultInfo.status)) {
			activity.job.enrollNum--;
			activity.yibaoNumText.setText("已报名：" + activity.job.enrollNum + "人");
			activity.job.isEnrolled = 0;
			activity.job.enrollId = 0;
			activity.enrollButton.setText("立即报名");
			activity.enrollButton.setBackgroundResource(R.drawable.baoming_bg);
			ToastUtils.showToast(activity.context, "亲，您已成功取消报名");

			// With no saved currentUser the last partner entry is dropped; otherwise the last
			// entry is replaced by currentUser, which EnrollTask saves when it inserts into a list
			// of four or more.
			if (activity.currentUser == null && activity.companyUsers.size() > 0) {
				activity.companyUsers.remove(activity.companyUsers.size() - 1);
			} else if (activity.companyUsers.size() > 0) {
				activity.companyUsers.remove(activity.companyUsers.size() - 1);
				activity.companyUsers.add(activity.currentUser);
			}
			activity.xiaohuobanAdapter.updateData(activity.companyUsers);
			if (activity.job.enrollId != 0 || 1 == activity.job.openContact) {
				if (activity.job.enrollId != 0) {
					activity.enrollButton.setText("取消报名");
					activity.enrollButton.setBackgroundResource(R.drawable.quxiaobaoming_bg);
				}

				//显示联系电话
				if (activity.job.corpPhone.contains("|")) {
					// "|" is replaced by a full-width comma and the text is split on it; index 1
					// is the text after the first separator, so "a|b" shows "b", while "a|" shows
					// the fallback because split with limit -1 keeps the trailing empty piece.
					activity.contactText.setText(StringUtil.isEmpty(activity.job.corpPhone
							.replace("|", "，").split("，", -1)[1]) ? "暂无"
							: activity.job.corpPhone.replace("|", "，").split("，", -1)[1]);
				} else {
					activity.contactText.setText(activity.job.corpPhone);
				}
			}
		} else {
			ApiRequest.handleResponse(activity.context, resultInfo);
		}
	}
}
