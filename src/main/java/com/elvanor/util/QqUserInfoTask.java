package com.elvanor.util;

import com.a.a.h_2;
import com.alibaba.fastjson.JSONObject;
import com.elvanor.app.JobApp;

import java.io.IOException;

/**
 * Runs on a worker thread; fetches the QQ profile and updates the shared user.
 */
class QqUserInfoTask implements Runnable {

    final String url;
    final LoginManager loginManager;

    QqUserInfoTask(LoginManager loginUtils, String url) {
        loginManager = loginUtils;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            com.a.a.e.j resp = null;
            resp = new h_2().a(com.a.a.e.b.d.GET, url);
            try {
                String string = resp.a();

                AppConfig.logError(loginManager.TAG, "===string==QQGetUserJson==string==" + string);
                JSONObject jsonObjectUFI = JSONObject.parseObject(string);
                loginManager.user = JobApp.getInstance().getPerUser();

                loginManager.user.nick = jsonObjectUFI.getString("nickname");
                loginManager.user.head = jsonObjectUFI.getString("figureurl_qq_2");
                // Gender is stored exactly as the response's text, with no numeric mapping as on
                // the WeChat path.
                loginManager.user.gender = jsonObjectUFI.getString("gender");
                loginManager.app.setNotifyEnabled(true);
                loginManager.app.setPerUser(loginManager.user);

                loginManager.nickname = loginManager.user.nick;
                loginManager.gender = loginManager.user.gender;

                // ModifyUserTask starts only after the user is saved to the app.
                new ModifyUserTask(loginManager).execute();

            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (com.a.a.d.c e) {
            // Request failures are printed, and the user stays unchanged.
            e.printStackTrace();
        }
    }
}
