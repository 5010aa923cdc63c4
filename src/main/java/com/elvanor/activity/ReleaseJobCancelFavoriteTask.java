/*
 * Removes the current job from the user's favorites by calling a path that embeds job.favoriteId.
 * On success it shows a toast, sets favoriteId to 0 and swaps the image on the favorite button.
 * Any other outcome goes to the shared response handler.
 */
package com.elvanor.activity;

import com.elvanor.R;
import com.elvanor.entity.ResponceInfo;
import com.elvanor.http.ApiRequest;
import com.elvanor.http.BaseRequestTask;
import com.elvanor.util.AppConfig;
import com.elvanor.util.ToastUtils;

class ReleaseJobCancelFavoriteTask extends BaseRequestTask {

    final ReleaseJobDetailActivity activity;

    ReleaseJobCancelFavoriteTask(ReleaseJobDetailActivity activity) {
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
        // Example: a favoriteId of 42 gives "/part/userService/cancelFavorite/42/sys". The id is
        // read when the task starts, so job.favoriteId must already be set by then.
        AppConfig.apiPath = "/part/userService/cancelFavorite/" + activity.job.favoriteId + "/sys";

        formFields.put("terminal", AppConfig.terminal);
        formFields.put("token", "");

        paramList.add(headers);
        paramList.add(formFields);
    }

    @Override
    protected void handleResult(ResponceInfo responceInfo) {
        super.handleResult(responceInfo);
        if (responceInfo != null && "succ".equals(responceInfo.status)) {
            ToastUtils.showToast(activity.context,"亲，您已成功取消收藏");
            activity.job.favoriteId = 0;

            activity.favoriteButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.release_detail_shou_cang));
        } else {
            ApiRequest.handleResponse(activity.context, responceInfo);
        }
    }
}
