/*
 * Enrolls the current user in the job shown in JobDetailCompanyActivity. On success it bumps the
 * enrolled count, switches the button to its cancel form, shows the contact phone, adds the user
 * to the partner list and opens the success popup. A result code of 67 sends the user to
 * PerInfoEditeActivity instead.
 */
package com.elvanor.activity;

import android.content.Intent;
import android.view.Gravity;

import com.elvanor.R;
import com.elvanor.entity.ResponceInfo;
import com.elvanor.http.ApiRequest;
import com.elvanor.http.BaseRequestTask;
import com.elvanor.util.AppConfig;
import com.elvanor.util.StringUtil;
import com.elvanor.util.ToastUtils;

class EnrollTask extends BaseRequestTask {
	final JobDetailCompanyActivity activity;

	EnrollTask(
			JobDetailCompanyActivity jobdetailcompanyactivity) {
		activity = jobdetailcompanyactivity;
	}

	@Override
	protected void onPostExecute(ResponceInfo result) {
		handleResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The endpoint carries job.id and is stored in the shared static AppConfig.apiPath before
		// the base task sends the request.
		AppConfig.apiPath = "/part/task/v10/enroll/" + activity.job.id + "/sys";
		headers.put("token", "");
		paramList.add(headers);
	}

	@Override
	protected void handleResult(ResponceInfo resultInfo) {
		super.handleResult(resultInfo);
		// Code 67 is checked before status, so it wins even over a "succ" status; the server's err
		// text is shown as the toast.
		if (resultInfo != null && 67 == resultInfo.result.code) {
			ToastUtils.showToast(activity.context, resultInfo.result.err);
			Intent intent = new Intent(activity.context, PerInfoEditeActivity.class);
			activity.startActivity(intent);
		} else if (resultInfo != null && "succ".equals(resultInfo.status)) {
			activity.job.enrollNum++;
			activity.yibaoNumText.setText("已报名：" + activity.job.enrollNum + "人");
			activity.job.isEnrolled = 1;
			activity.job.enrollId = resultInfo.result.enroll.id;
			activity.enrollButton.setText("取消报名");
			activity.enrollButton.setBackgroundResource(R.drawable.quxiaobaoming_bg);

			//显示联系电话
			if (activity.job.corpPhone.contains("|")) {
				// Same split as in CancelEnrollTask: "a|b" shows "b", and an empty part after "|"
				// shows the fallback text.
				activity.contactText.setText(StringUtil.isEmpty(activity.job.corpPhone
						.replace("|", "，").split("，", -1)[1]) ? "暂无"
						: activity.job.corpPhone.replace("|", "，").split("，", -1)[1]);
			} else {
				activity.contactText.setText(activity.job.corpPhone);
			}

			// Up to three users, the enrolling user is appended; with four or more, the user at
			// index 3 is saved in currentUser and the new user is inserted at 3, so [A,B,C,D]
			// becomes [A,B,C,me,D] with currentUser D. CancelEnrollTask reads currentUser when
			// undoing this.
			if (activity.companyUsers.size() < 4) {
				activity.companyUsers.add(activity.app.getPerUser());
			} else {
				activity.currentUser = activity.companyUsers.get(3);
				activity.companyUsers.add(3, activity.app.getPerUser());
			}
			activity.xiaohuobanAdapter.updateData(activity.companyUsers);
			activity.enrollSuccessPopup.showAtLocation(activity.rootScroll, Gravity.LEFT | Gravity.BOTTOM, 0, 0);
			activity.job.enrollId = resultInfo.result.enroll.id;
		} else {
			ApiRequest.handleResponse(activity.context, resultInfo);
		}
	}
}
