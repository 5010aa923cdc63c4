/*
 * Cancels the user's enrollment in the current job, named by job.enrollId in the request path, and
 * on success rolls the page's enrollment state back. handleResult dismisses the progress dialog
 * shown in onPreExecute before anything else, whether or not the request succeeded.
 */
package com.elvanor.activity;

import com.elvanor.entity.ResponceInfo;
import com.elvanor.http.ApiRequest;
import com.elvanor.http.BaseRequestTask;
import com.elvanor.util.AppConfig;
import com.elvanor.util.DialogUtils;
import com.elvanor.util.StringUtil;
import com.elvanor.util.ToastUtils;
import com.elvanor.widget.ClickDismissPop;

class CancelEnrollTask2 extends BaseRequestTask {

	final JobDetailsActivity activity;

	CancelEnrollTask2(JobDetailsActivity activity) {
		this.activity = activity;
	}

	protected void onPreExecute() {
		super.onPreExecute();
		activity.dialog = DialogUtils.showProgressDialog(activity.context, "取消中...");
		AppConfig.apiPath = (new StringBuilder()).append("/part/task/v10/cancelEnroll/").append(activity.job.enrollId).append("/sys").toString();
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
			// The count is lowered locally instead of being reloaded, so 12 becomes 11 and the
			// label reads 已报名人数：11人.
			activity.job.enrollNum = activity.job.enrollNum - 1;
			activity.popedNumView.setText((new StringBuilder()).append("已报名人数：").append(activity.job.enrollNum).append("人").toString());
			activity.job.isEnrolled = 0;
			activity.job.enrollId = 0;
			activity.signupView.setText("报名");
			ToastUtils.showToast(activity.context, "亲，您已成功取消报名");
			// enrollId was just reset to 0, so this block runs only when openContact is 1; the
			// button then keeps 报名 and the contact stays visible.
			if (activity.job.enrollId != 0 || 1 == activity.job.openContact) {
				if (activity.job.enrollId != 0) {
					activity.signupView.setText("取消报名");
				}else {
					activity.signupView.setText("报名");
				}
				if (!activity.job.contact.contains("|")) {
					activity.contactTextView.setText(activity.job.contact);
				}else {
					// Every | becomes a full-width comma before the split, so the piece after the
					// first separator of either kind is shown: name|123 shows 123, a，b|c shows b,
					// and name| shows 暂无.
					activity.contactTextView.setText(StringUtil.isEmpty(activity.job.contact.replace("|", "，").split("，", -1)[1]) ? "暂无" : activity.job.contact.replace("|", "，").split("，", -1)[1]);
				}
			}
		} else {
			ApiRequest.handleResponse(activity.context, responseInfo);
		}
	}
}
