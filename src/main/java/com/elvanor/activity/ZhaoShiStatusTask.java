/*
 * Sends the job status change the user confirmed: selectedPosition 0 cancels the task and 1 marks
 * it full. On success both status buttons stop taking clicks, the status area gets its ended
 * background, and job.status becomes 0 or 3. On a failed or null response the radio group's check
 * is cleared so the choice can be made again, and the error goes to ApiRequest.handleResponse.
 */
package com.elvanor.activity;

import com.elvanor.R;
import com.elvanor.entity.ResponceInfo;
import com.elvanor.http.ApiRequest;
import com.elvanor.http.BaseRequestTask;
import com.elvanor.util.AppConfig;

class ZhaoShiStatusTask extends BaseRequestTask {
    final ZhaoShiDetailActivity activity;

    ZhaoShiStatusTask(ZhaoShiDetailActivity activity) {
        this.activity=activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        if (activity.selectedPosition == 0) {
            // For example, job id 15 with selectedPosition 1 gives /part/task/v10/fullTask/15/sys.
            AppConfig.apiPath = "/part/task/v10/cancelTask/" + activity.job.id + "/sys";
        } else if (activity.selectedPosition == 1) {
            AppConfig.apiPath = "/part/task/v10/fullTask/" + activity.job.id + "/sys";
        }
        headers.put("token", "");
        paramList.add(headers);
    }

    @Override
    protected void onPostExecute(ResponceInfo result) {
        handleResult(result);
    }

    @Override
    protected void handleResult(ResponceInfo ri) {
        super.handleResult(ri);

        if (ri != null) {
            if ("succ".equals(ri.status)) {
                // Disabling both buttons stops a second status change from being started for this
                // job.
                activity.headerHolder.rbJieshu.setClickable(false);
                activity.headerHolder.rbZhongzhi.setClickable(false);
                activity.headerHolder.llZhongjie.setBackgroundResource(R.drawable.zhaoshi_zhongjie_bg);
                // Status 0 after cancelling and 3 after finishing match the checks in
                // ZhongJieChangeListener, which then skips its dialog for the option just applied.
                if (activity.selectedPosition == 0)
                    activity.job.status = 0;
                else
                    activity.job.status = 3;
            } else {
                activity.headerHolder.rgZhongjie.clearCheck();
                ApiRequest.handleResponse(activity.context, ri);
            }
        } else {
            activity.headerHolder.rgZhongjie.clearCheck();
            ApiRequest.handleResponse(activity.context, ri);
        }
    }
}
