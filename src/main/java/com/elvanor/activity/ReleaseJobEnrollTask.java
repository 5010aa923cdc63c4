/*
 * Enrolls the user in the current job through a path built from job.id. A response with code 67
 * shows the server's error and opens the profile edit screen. Success raises the enroll count,
 * stores the enroll id, marks the sign-up button and shows a contact dialog at the bottom of the
 * scroll view. Any other response goes to the shared response handler.
 */
package com.elvanor.activity;

import android.content.Intent;
import android.view.Gravity;

import com.elvanor.R;
import com.elvanor.entity.ResponceInfo;
import com.elvanor.http.ApiRequest;
import com.elvanor.http.BaseRequestTask;
import com.elvanor.util.AppConfig;
import com.elvanor.util.DialogUtils;
import com.elvanor.util.ToastUtils;

class ReleaseJobEnrollTask extends BaseRequestTask {

    final ReleaseJobDetailActivity activity;

    ReleaseJobEnrollTask(ReleaseJobDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected void onPostExecute(ResponceInfo result) {
        handleResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        AppConfig.apiPath = "/part/task/v10/enroll/" + activity.job.id + "/sys";

        headers.put("token", "");

        paramList.add(headers);
    }

    @Override
    protected void handleResult(ResponceInfo responceInfo) {
        super.handleResult(responceInfo);
        // code 67: the user's profile must be completed before enrolling
        if (responceInfo != null && 67 == responceInfo.result.code) {
            // The code-67 check runs before the status check, so it takes precedence even when
            // status is "succ".
            ToastUtils.showToast(activity.context, responceInfo.result.err);
            Intent intent = new Intent(activity.context, PerInfoEditeActivity.class);
            activity.startActivity(intent);
        } else if (responceInfo != null && "succ".equals(responceInfo.status)) {
            // enrollNum is raised locally without reloading the job, and the comment count text is
            // redrawn from job.remarks.
            activity.job.enrollNum ++;
            activity.noPingText.setText("评论（" + activity.job.remarks + "）");

            activity.job.enrollId = responceInfo.result.enroll.id;
            activity.signUpButton.setText("已报名");
            activity.signUpButton.setBackgroundColor(activity.getResources().getColor(R.color.shenhui));
            // The popup is built once and then reused. Its button labels are fixed by contactType
            // when it is first built, and the second label is empty when contactType is not 2.
            if (activity.popupWindow == null) {
                activity.popupWindow = DialogUtils.showTwoButtonDialog(activity, "提示", "恭喜报名成功！\n该发布者很受欢迎，请主动联系发布者！"
                        , (activity.job.contactType == 2) ? "立即联系" : "复制联系方式", (activity.job.contactType == 2) ? "稍后联系" : "", new EnrollDialogCallback(this));
            }
            // The popup is shown anchored to the scroll view at bottom-left with no offset each
            // time enrollment succeeds.
            activity.popupWindow.showAtLocation(activity.scrollView, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
        } else {
            ApiRequest.handleResponse(activity.context, responceInfo);
        }
    }
}
