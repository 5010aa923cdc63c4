/*
 * Receives the result of Weibo SSO authorization. A valid token is stored on the manager and
 * starts ThirdLoginTask, with loginType already set to "sina" by the login path.
 */
package com.elvanor.util;

import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

class WeiboAuthCallback implements WeiboAuthListener {

    final LoginManager loginManager;

    WeiboAuthCallback(LoginManager loginUtils) {
        loginManager = loginUtils;
    }

    @Override
    public void onComplete(Bundle arg0) {
        // Continues only when the parsed token is non-null and its isSessionValid() returns true; otherwise
        // nothing happens.
        loginManager.weiboToken = Oauth2AccessToken.parseAccessToken(arg0);
        if (loginManager.weiboToken != null) {
            if (loginManager.weiboToken.isSessionValid()) {
                AppConfig.logError(loginManager.TAG, "====weiBoLogin====");
                // accessToken is overwritten with the Weibo token, so the shared field matches
                // weiboToken when the task starts.
                loginManager.accessToken = loginManager.weiboToken.getToken();
                new ThirdLoginTask(loginManager).execute();
            }
        }

    }

    /**
     * Authorization errors are ignored and cancellation is only logged, so no login task starts in
     * either case.
     */
    @Override
    public void onWeiboException(WeiboException arg0) {

    }

    @Override
    public void onCancel() {
        AppConfig.logError(loginManager.TAG, "====onCancel====");
    }
}
