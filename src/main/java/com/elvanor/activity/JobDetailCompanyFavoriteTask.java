/*
 * Sends a favorite request for the job shown by JobDetailCompanyActivity and, on success, marks
 * that job as favorited and swaps the favorite button to its filled image. onPreExecute fills
 * headers with the job's taskType and id and formFields with the terminal, then queues both maps
 * in paramList. onPostExecute hands the response to handleResult, which either shows a toast or
 * passes the response to ApiRequest.handleResponse.
 */
package com.elvanor.activity;

import com.elvanor.R;
import com.elvanor.entity.ResponceInfo;
import com.elvanor.http.ApiRequest;
import com.elvanor.http.BaseRequestTask;
import com.elvanor.util.AppConfig;
import com.elvanor.util.ToastUtils;

class JobDetailCompanyFavoriteTask extends BaseRequestTask {
    final JobDetailCompanyActivity activity;

    JobDetailCompanyFavoriteTask(JobDetailCompanyActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPostExecute(ResponceInfo result) {
        handleResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // AppConfig.apiPath is a static field that each task in this package overwrites in its own
        // onPreExecute.
        AppConfig.apiPath = "/part/userService/favorite/map";

        headers.put("taskType", "" + activity.job.taskType);
        headers.put("targetId", "" + activity.job.id);

        ignoredKeys.add("/sys");
        formFields.put("terminal", AppConfig.terminal);
        formFields.put("token", "");
        paramList.add(headers);
        paramList.add(formFields);
    }

    @Override
    protected void handleResult(ResponceInfo result) {
        super.handleResult(result);
        if (result != null && "succ".equals(result.status)) {
            ToastUtils.showToast(activity.context, "亲，您已成功收藏该职位");
            activity.job.favoriteId = result.result.favoriteId;
            activity.job.isFavorited = 1;
            activity.favoriteButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.release_detail_shou_canged));
        } else {
            ApiRequest.handleResponse(activity.context, result);

        }
    }
}
