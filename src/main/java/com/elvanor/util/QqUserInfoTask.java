/*
 * Background job that fetches a QQ user's profile with a blocking GET. It copies nickname, avatar
 * and gender into the app's shared user and into the login manager, marks the app logged in and
 * starts ModifyUserTask.
 */
package com.elvanor.util;

import com.alibaba.fastjson.JSONObject;
import com.elvanor.app.JobApp;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseStream;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.IOException;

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
            ResponseStream resp = null;
            resp = new HttpUtils().sendSync(HttpRequest.HttpMethod.GET, url);
            try {
                String string = resp.readString();

                AppConfig.logError(loginManager.TAG, "===string==QQGetUserJson==string==" + string);
                JSONObject jsonObjectUFI = JSONObject.parseObject(string);
                // The user is read again from the application instead of reusing the manager's
                // copy, and setPerUser below stores the edited instance back.
                loginManager.user = JobApp.getInstance().getPerUser();

                loginManager.user.nick = jsonObjectUFI.getString("nickname");
                loginManager.user.head = jsonObjectUFI.getString("figureurl_qq_2");
                // Gender is stored exactly as the response text gives it, unlike WxUserInfoTask,
                // which maps a number.
                loginManager.user.gender = jsonObjectUFI.getString("gender");
                loginManager.app.setLoginState(true);
                loginManager.app.setPerUser(loginManager.user);

                loginManager.nickname = loginManager.user.nick;
                loginManager.gender = loginManager.user.gender;

                new ModifyUserTask(loginManager).execute();

            } catch (IOException e) {
                // On a read or request failure the stack trace is printed, and no user field or
                // login state changes.
                e.printStackTrace();
            }
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }
}
