/*
 * Submits the résumé for the current enrollment and reports the outcome. onPreExecute builds the
 * path from activity.job.enrollId, so an enrollId of 77 gives /part/task/v10/send/resumes/77/sys.
 * The job must therefore already carry the enrollId that the load task copies onto it. Success
 * shows a toast; any other outcome goes to ApiRequest.handleResponse.
 */
package com.elvanor.activity;

import com.elvanor.entity.ResponceInfo;
import com.elvanor.http.ApiRequest;
import com.elvanor.http.BaseRequestTask;
import com.elvanor.util.AppConfig;
import com.elvanor.util.ToastUtils;

//投递简历（异步任务）
class JobDetailCompanySendResumeTask extends BaseRequestTask {

    final JobDetailCompanyActivity activity;

    JobDetailCompanySendResumeTask(JobDetailCompanyActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPostExecute(ResponceInfo result) {
        handleResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // 请求地址
        AppConfig.apiPath = "/part/task/v10/send/resumes/" + activity.job.enrollId + "/sys";
        headers.put("terminal", AppConfig.terminal);
        paramList.add(headers);
    }

    @Override
    protected void handleResult(ResponceInfo result) {
        super.handleResult(result);
        if (result != null && "succ".equals(result.status)) {
            ToastUtils.showToast(activity.context, "简历投递成功!");
        } else {
            ApiRequest.handleResponse(activity.context, result);

        }
    }

}
