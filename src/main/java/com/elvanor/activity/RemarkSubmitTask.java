/*
 * Posts a comment on a task. onPreExecute copies the edit field's text into activity.content and
 * sends it as title, with the job's id as taskId. On success it shows a toast, sets result code
 * 200 and finishes. A null response or another status goes to ApiRequest.handleResponse, and the
 * screen stays open.
 */
package com.elvanor.activity;

import com.elvanor.entity.ResponceInfo;
import com.elvanor.http.ApiRequest;
import com.elvanor.http.BaseRequestTask;
import com.elvanor.util.AppConfig;
import com.elvanor.util.ToastUtils;

class RemarkSubmitTask extends BaseRequestTask {
    final EdPingLunActivity activity;

    RemarkSubmitTask(EdPingLunActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected void onPostExecute(ResponceInfo result) {
        this.handleResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        AppConfig.apiPath = "/part/task/v10/remark/map";
        // The text is read here on the UI thread, before the background request runs.
        activity.content = activity.contentEdit.getText().toString();
        headers.put("taskId", "" + activity.job.id);
        headers.put("title", activity.content);
        formFields.put("token", "");
        paramList.add(headers);
        paramList.add(formFields);
        ignoredKeys.add("/sys");
    }

    @Override
    protected void handleResult(ResponceInfo info) {
        super.handleResult(info);
        if (info == null || !"succ".equals(info.status)) {
            ApiRequest.handleResponse(activity.context, info);
        } else {
            ToastUtils.showToast(activity.context, "评论成功！");
            activity.setResult(200);
            activity.finish();
        }
    }
}
