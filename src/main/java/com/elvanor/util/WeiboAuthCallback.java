package com.elvanor.util;

import android.os.Bundle;

class WeiboAuthCallback implements com.c.b.a.b.d {

    final LoginManager loginManager;

    WeiboAuthCallback(LoginManager loginUtils) {
        loginManager = loginUtils;
    }

    @Override
    public void a(Bundle arg0) {
        // Continues only when the parsed token is non-null and its a() returns true; otherwise
        // nothing happens.
        loginManager.weiboToken = com.c.b.a.b.a_2.a(arg0);
        if (loginManager.weiboToken != null) {
            if (loginManager.weiboToken.a()) {
                AppConfig.logError(loginManager.TAG, "====weiBoLogin====");
                loginManager.accessToken = loginManager.weiboToken.c();
                new ThirdLoginTask(loginManager).execute();
            }
        }

    }

    /**
     * Auth errors are ignored.
     */
    @Override
    public void a(com.c.b.a.c.c arg0) {

    }

    @Override
    public void a() {
        AppConfig.logError(loginManager.TAG, "====onCancel====");
    }
}
