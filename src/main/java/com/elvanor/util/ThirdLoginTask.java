/*
 * Posts the stored access token and login type, plus the app channel, to the thirdLogin/map
 * endpoint, and onPostExecute hands the reply to handleResult. The follow-up step depends on
 * loginType: sina calls loginByWeibo with owner.weiboToken, qq calls loginByQq with the returned
 * openid, and any other value calls fetchWxUserInfo with the returned access_token and openid. A
 * null or non-success reply does nothing beyond the base handleResult.
 */
package com.elvanor.util;

import com.elvanor.app.JobApp;
import com.elvanor.entity.ResponceInfo;
import com.elvanor.http.BaseRequestTask;

/**
 * Trades a third-party code or token for a user. On success it stores the user, marks the login
 * with setLoginState(true) and fetches the profile for the same provider.
 */
class ThirdLoginTask extends BaseRequestTask {
    final LoginManager owner;

    ThirdLoginTask(LoginManager manager) {
        super();
        this.owner = manager;
    }

    @Override
    protected void onPostExecute(ResponceInfo result) {
        handleResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        AppConfig.apiPath = "/part/userService/thirdLogin/map";
        headers.put("codeOrToken", owner.accessToken);
        headers.put("openSource", owner.loginType);
        headers.put("channel", JobApp.getInstance().getChannel());
        ignoredKeys.add("/sys");
        formFields.put("terminal", AppConfig.terminal);
        paramList.add(headers);
        paramList.add(formFields);
    }

    @Override
    protected void handleResult(ResponceInfo response) {
        super.handleResult(response);
        if (response != null) {
            if ("succ".equals(response.status)) {
                response.result.user.userId = response.result.user.id;
                // Login state and user are set before the follow-up call, so that step already
                // sees a logged-in user.
                owner.app.setLoginState(true);
                owner.app.setPerUser(response.result.user);
                if ("sina".equals(owner.loginType)) {
                    LoginManager.loginByWeibo(owner, owner.weiboToken);
                } else if ("qq".equals(owner.loginType)) {
                    LoginManager.loginByQq(owner, response.result.user.openid);
                } else {
                    owner.fetchWxUserInfo(response.result.access_token, response.result.user.openid);
                }
            }
        }
    }
}
