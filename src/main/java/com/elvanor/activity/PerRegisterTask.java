/*
 * Sends the registration request and logs the new user in on success. onPreExecute re-reads phone,
 * captcha and password from the form, sets AppConfig.apiPath, and puts them into the inherited
 * headers together with invitedCode and the app channel. doInBackground passes paramList to
 * ApiRequest.fetchResult, and onPostExecute stores the user and opens HomeActivity.
 */
package com.elvanor.activity;

import android.content.Intent;

import com.elvanor.entity.ResponceInfo;
import com.elvanor.http.ApiRequest;
import com.elvanor.http.BaseRequestTask;
import com.elvanor.util.AppConfig;

class PerRegisterTask extends BaseRequestTask {
    final PerRegisterActivity activity;

    PerRegisterTask(PerRegisterActivity perRegisterActivity) {
        super();
        this.activity = perRegisterActivity;
    }

    @Override
    protected ResponceInfo doInBackground(Void... params) {
        return ApiRequest.fetchResult(paramList, ignoredKeys);
    }

    @Override
    protected void onPostExecute(ResponceInfo result) {
        super.onPostExecute(result);

        // On "succ", the login state is set and the user's id is copied into userId. The returned
        // pass goes to HomeActivity as the "pass" extra before this screen finishes.
        if ("succ".equals(result.status)) {
            activity.app.setLoginState(true);
            result.result.user.userId = result.result.user.id;
            activity.app.setUser(result.result.user);
            Intent intent = new Intent(activity.context, HomeActivity.class);
            intent.putExtra("pass", result.result.pass);
            activity.startActivity(intent);
            activity.app.backgroundThread.start();
            activity.finish();
        }
        // handleResponse runs for both success and failure.
        ApiRequest.handleResponse(activity.context, result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        activity.captcha = activity.codeEdit.getText().toString();
        activity.phone = PerRegisterActivity.phoneEdit.getText().toString();
        activity.password = activity.passEdit.getText().toString();
        AppConfig.apiPath = "/part/userService/regWithPass/user";

        headers.put("phone", activity.phone);
        headers.put("invitedCode", activity.invitedCode);
        headers.put("captcha", activity.captcha);
        headers.put("pass", activity.password);
        headers.put("channel", activity.app.getChannel());
        formFields.put("terminal", AppConfig.terminal);
        ignoredKeys.add("/sys");

        paramList.add(headers);
        paramList.add(formFields);
    }
}
