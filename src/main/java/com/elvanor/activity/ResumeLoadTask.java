/*
 * Fetches the current user's data from the show-self path and, on a success status, stores it in
 * activity.perUser and calls fillViews.
 */
package com.elvanor.activity;

import com.elvanor.entity.ResponceInfo;
import com.elvanor.http.BaseRequestTask;
import com.elvanor.util.AppConfig;

class ResumeLoadTask extends BaseRequestTask {

    final MyResumeActivity activity;

    ResumeLoadTask(MyResumeActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        AppConfig.apiPath = "/part/userService/showSelf/sys";

        headers.put("token", "");
        headers.put("terminal", AppConfig.terminal);

        // Only headers are added to paramList, with no form fields.
        paramList.add(headers);
    }

    @Override
    protected void onPostExecute(ResponceInfo result) {
        handleResult(result);
    }

    @Override
    protected void handleResult(ResponceInfo responceInfo) {
        super.handleResult(responceInfo);
        // A null response or a failure status leaves perUser and the views untouched.
        if (responceInfo != null && "succ".equals(responceInfo.status)) {
            activity.perUser = responceInfo.result.user;
            activity.fillViews();
        }
    }
}
