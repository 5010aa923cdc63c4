/*
 * Sends a favorite request for the detail screen's current job. On success it shows a toast,
 * stores the returned favoriteId on the job and switches the favorite button to its filled icon.
 */
package com.elvanor.activity;

import com.elvanor.R;
import com.elvanor.entity.ResponceInfo;
import com.elvanor.http.ApiRequest;
import com.elvanor.http.BaseRequestTask;
import com.elvanor.util.AppConfig;
import com.elvanor.util.ToastUtils;

class ReleaseJobFavoriteTask extends BaseRequestTask {

    final ReleaseJobDetailActivity activity;

    ReleaseJobFavoriteTask(ReleaseJobDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        AppConfig.apiPath = "/part/userService/favorite/map";
        // taskType and targetId travel as headers, while terminal and an empty token go as form
        // fields. "/sys" is put in ignoredKeys, and headers are added to paramList before
        // formFields.
        headers.put("taskType", activity.job.taskType + "");
        headers.put("targetId", activity.job.id + "");
        ignoredKeys.add("/sys");
        formFields.put("terminal", AppConfig.terminal);
        formFields.put("token", "");
        paramList.add(headers);
        paramList.add(formFields);
    }

    @Override
    protected void onPostExecute(ResponceInfo result) {
        handleResult(result);
    }

    @Override
    protected void handleResult(ResponceInfo result) {
        super.handleResult(result);
        if (result != null && "succ".equals(result.status)) {
            ToastUtils.showToast(activity.context, "\u4eb2\uff0c\u60a8\u5df2\u6210\u529f\u6536\u85cf\u8be5\u804c\u4f4d");
            // Only a "succ" status updates state; other results, including null, go to
            // ApiRequest.handleResponse and leave the icon unchanged.
            activity.job.favoriteId = result.result.favoriteId;
            activity.favoriteButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.release_detail_shou_canged));

        } else {
            ApiRequest.handleResponse(activity.context, result);
        }

    }
}
