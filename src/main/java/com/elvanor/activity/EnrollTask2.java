/*
 * Enrolls the user in the current job and, on success, shows a bottom popup, raises the enrolled
 * count and reveals the job contact. handleResult dismisses the progress dialog from onPreExecute
 * before anything else. It also stores the returned enroll id on the job, so the next click on the
 * sign-up button runs CancelEnrollTask2.
 */
package com.elvanor.activity;

import android.view.Gravity;

import com.elvanor.entity.ResponceInfo;
import com.elvanor.http.ApiRequest;
import com.elvanor.http.BaseRequestTask;
import com.elvanor.util.AppConfig;
import com.elvanor.util.DialogUtils;
import com.elvanor.util.StringUtil;
import com.elvanor.widget.ClickDismissPop;

class EnrollTask2 extends BaseRequestTask {

	final JobDetailsActivity activity;

	EnrollTask2(JobDetailsActivity activity) {
		this.activity = activity;
	}

	protected void onPreExecute() {
		super.onPreExecute();
		activity.dialog = DialogUtils.showProgressDialog(activity.context, "报名中...");
		AppConfig.apiPath = (new StringBuilder()).append("/part/task/v10/enroll/").append(activity.job.id).append("/sys").toString();
		headers.put("token", "");
		paramList.add(headers);
	}

	protected void onPostExecute(ResponceInfo responceInfo) {
		handleResult(responceInfo);
	}

	protected void handleResult(ResponceInfo responseInfo) {
		super.handleResult(responseInfo);
		activity.dialog.dismiss();
		if (responseInfo != null && "succ".equals(responseInfo.status)) {
			activity.sharePopup = new ClickDismissPop(activity, activity.signupSuccessView);
			AppConfig.logError(activity.className, (new StringBuilder()).append("========myPopWindow=======").append(activity.sharePopup).toString());
			AppConfig.logError(activity.className, (new StringBuilder()).append("========re_out=======").append(activity.rootLayout).toString());
			// The popup is anchored to the root layout, centred horizontally at the bottom edge
			// with no offset.
			activity.sharePopup.showAtLocation(activity.rootLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			activity.job.enrollNum = activity.job.enrollNum + 1;
			activity.popedNumView.setText((new StringBuilder()).append("已报名人数：").append(activity.job.enrollNum).append("人").toString());
			activity.job.isEnrolled = 1;
			// EnrollClickListener uses a non-zero enrollId to choose cancelling over enrolling.
			activity.job.enrollId = responseInfo.result.enroll.id;
			activity.signupView.setText("取消报名");
			// The contact is shown right after enrolling, whatever openContact holds; a value
			// containing | shows only the piece after the separator, or 暂无 when that piece is
			// empty.
			if (!activity.job.contact.contains("|")) {
				activity.contactTextView.setText(activity.job.contact);
			}else {
				activity.contactTextView.setText(StringUtil.isEmpty(activity.job.contact.replace("|", "，").split("，", -1)[1]) ? "暂无" : activity.job.contact.replace("|", "，").split("，", -1)[1]);
			}
		} else {
			ApiRequest.handleResponse(activity.context, responseInfo);
		}
	}
}
