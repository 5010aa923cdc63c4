/*
 * Handles the Weibo user-profile reply. A non-empty response fills the nickname and avatar of the
 * app's shared user, marks the app logged in, mirrors the values into LoginManager and starts
 * ModifyUserTask.
 */
package com.elvanor.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elvanor.app.JobApp;
import com.elvanor.weibo.Users;
import com.elvanor.weibo.WeiboUserListener;
import com.sina.weibo.sdk.exception.WeiboException;

class WeiboUserInfoCallback implements WeiboUserListener {

    final LoginManager loginManager;

    WeiboUserInfoCallback(LoginManager loginUtils) {
        loginManager = loginUtils;
    }

    @Override
    public void onComplete(String response) {
        if (!TextUtils.isEmpty(response)) {
            AppConfig.logError(loginManager.TAG, "=====response=====" + response);
            // The typed Users object is parsed only for the log line; the fields are read from the
            // JSONObject.
            Users users = JSON.parseObject(response, Users.class);
            JSONObject jsonObjectUFI = JSONObject.parseObject(response);
            AppConfig.logError(loginManager.TAG, "======Users========" + users.toString());

            loginManager.user = JobApp.getInstance().getPerUser();

            loginManager.user.nick = jsonObjectUFI.getString("name");
            loginManager.user.head = jsonObjectUFI.getString("avatar_hd");
            loginManager.app.setLoginState(true);
            loginManager.app.setPerUser(loginManager.user);

            loginManager.nickname = loginManager.user.nick;
            // Gender is not read from the response, so this copies whatever the stored user
            // already held.
            loginManager.gender = loginManager.user.gender;

            new ModifyUserTask(loginManager).execute();
        }

    }

    /**
     * Request errors are ignored, which leaves the user and the login state unchanged.
     */
    @Override
    public void onWeiboException(WeiboException arg0) {

    }
}
