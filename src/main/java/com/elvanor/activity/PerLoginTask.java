/*
 * Runs the password login request as an AsyncTask built on BaseRequestTask. onPreExecute sets
 * AppConfig.apiPath and fills the inherited headers, formFields and ignoredKeys from the
 * activity's defaultPhone and defaultPass. doInBackground posts paramList through
 * ApiRequest.postResult. onPostExecute records the login state and, on success, moves to
 * HomeActivity.
 */
package com.elvanor.activity;

import android.content.Intent;

import com.elvanor.entity.ResponceInfo;
import com.elvanor.http.ApiRequest;
import com.elvanor.http.BaseRequestTask;
import com.elvanor.util.AppConfig;
import com.elvanor.util.ToastUtils;

class PerLoginTask extends BaseRequestTask {
    final PerLoginActivity activity;

    PerLoginTask(PerLoginActivity perLoginActivity) {
        super();
        this.activity = perLoginActivity;
    }

    @Override
    protected ResponceInfo doInBackground(Void... params) {
        AppConfig.logError(activity.className, "========doInBackground=======");
        ResponceInfo info = null;
        // An empty ignoredKeys is passed on as null; since onPreExecute has just added "/sys", the
        // list holds at least that entry here.
        if (ignoredKeys.size() == 0) {
            ignoredKeys = null;
        }

        try {
            info = ApiRequest.postResult(paramList, ignoredKeys);
        } catch (Exception e) {
            AppConfig.logError(activity.className, "====doInBackground====Exception====doInBackground===" + e);
        }

        return info;
    }

    @Override
    protected void onPostExecute(ResponceInfo result) {
        super.onPostExecute(result);
        AppConfig.logError(activity.className, "========result=======" + result);

        if (result != null) {
            if ("succ".equals(result.status)) {
                activity.app.setLoginState(true);
                // userId is copied from id before the user is stored with setUser.
                result.result.user.userId = result.result.user.id;
                activity.app.setUser(result.result.user);
                Intent intent = new Intent(activity.context, HomeActivity.class);
                activity.startActivity(intent);
                activity.app.backgroundThread.start();
                activity.finish();

                ToastUtils.showToast(activity.context, "登录成功");
            } else {
                activity.app.setLoginState(false);
            }
        } else {
            activity.app.setLoginState(false);
        }
        // handleResponse is called for every outcome, including a null result.
        ApiRequest.handleResponse(activity.context, result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        AppConfig.apiPath = "/part/userService/login/map";

        headers.put("loginName", activity.defaultPhone);
        headers.put("pass", activity.defaultPass);
        formFields.put("terminal", AppConfig.terminal);
        ignoredKeys.add("/sys");

        paramList.add(headers);
        paramList.add(formFields);
    }

}
