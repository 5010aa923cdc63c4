/*
 * Background job that fetches a WeChat user's profile with a blocking GET. It copies the nickname,
 * avatar URL and a mapped gender into the app's shared user and into LoginManager, marks the app
 * logged in and starts ModifyUserTask.
 */
package com.elvanor.util;

import com.alibaba.fastjson.JSONObject;
import com.elvanor.app.JobApp;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseStream;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.IOException;

class WxUserInfoTask implements Runnable {

    final String url;
    final LoginManager loginManager;

    WxUserInfoTask(LoginManager loginUtils, String url) {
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
                AppConfig.logError(loginManager.TAG, "===string==getWxUserInfo==string==" + string);

                JSONObject jsonObjectUFI = JSONObject.parseObject(string);
                // The user object is taken from the application, so setPerUser below stores the
                // same edited instance.
                loginManager.user = JobApp.getInstance().getPerUser();

                loginManager.user.nick = jsonObjectUFI.getString("nickname");
                loginManager.user.head = jsonObjectUFI.getString("headimgurl");
                // A missing "sex" key reads as 0.
                int sex = jsonObjectUFI.getIntValue("sex");
                // Only 1 maps to "男". Every other value, including 2 and the 0 of a missing key,
                // gives "女".
                loginManager.user.gender = (sex == 1 ? "男" : "女");
                loginManager.app.setLoginState(true);
                loginManager.app.setPerUser(loginManager.user);

                loginManager.nickname = loginManager.user.nick;
                loginManager.gender = loginManager.user.gender;

                new ModifyUserTask(loginManager).execute();
            } catch (IOException e) {
                // Request or read failures only print a stack trace, before any field is changed.
                e.printStackTrace();
            }
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }
}
