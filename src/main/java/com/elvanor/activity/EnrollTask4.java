/*
 * Sends an enrollment request for the detail activity's current job and updates that screen when
 * it succeeds. onPreExecute shows a progress dialog and sets the static API path. handleResult
 * closes that dialog, then either shows a bottom popup, raises the shown enrollment count and
 * relabels the button, or passes the failed response to ApiRequest.handleResponse.
 */
package com.elvanor.activity;

import android.view.Gravity;
import android.view.View;

import com.elvanor.R;
import com.elvanor.entity.ResponceInfo;
import com.elvanor.http.ApiRequest;
import com.elvanor.http.BaseRequestTask;
import com.elvanor.util.AppConfig;
import com.elvanor.util.DialogUtils;
import com.elvanor.widget.ClickDismissPop;

class EnrollTask4 extends BaseRequestTask{
	final ZhaoShiDetailActivity activity;
	
	EnrollTask4(ZhaoShiDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	protected void onPostExecute(ResponceInfo obj){
		this.handleResult(obj);
	}
	
	@Override
	protected void onPreExecute(){
		super.onPreExecute();
		activity.enrollDialog = DialogUtils.showProgressDialog(activity.context, "报名中...");
		// AppConfig.apiPath is static and each task shown here writes it, so it is set just before
		// this task's request is built; the job id sits between the enroll prefix and /sys.
		AppConfig.apiPath = "/part/task/v10/enroll/" + 
			activity.job.id
			+ "/sys";
		headers.put("token", "");
		paramList.add(headers);
	}

	@Override
	protected void handleResult(ResponceInfo resp) {
		super.handleResult(resp);
		// enrollDialog is created in onPreExecute, so that step must run before this one.
		activity.enrollDialog.dismiss();
		if (null != resp && "succ".equals(resp.status)) {
			activity.popupWindow = new ClickDismissPop(activity,activity.baomingSuccessView);
			activity.popupWindow.showAtLocation((View) activity.findViewById(R.id.re_out), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); 
			// The count is only raised locally: for example 5 becomes 6, and the header shows 6
			// without reloading the job.
			activity.job.enrollNum++;
			activity.headerHolder.enrollCountText.setText(""+activity.job.enrollNum);
			activity.job.enrollId = resp.result.enroll.id;
			activity.baomingButton.setText("已报名");
		} else {
			ApiRequest.handleResponse(activity.context, resp);
		}
	}

}
