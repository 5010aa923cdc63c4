/*
 * Sends a profile update for the user held by a LoginManager and, on success, finishes the login
 * flow. onPreExecute sets the modify/user path, copies the manager's fields into headers, and adds
 * headers and formFields to paramList. doInBackground delegates to requestInBackground, and
 * onPostExecute passes the response to handleResult. A successful response stores the returned
 * user, opens HomeActivity, starts the location client and closes the login screen; any other
 * outcome goes to ApiRequest.handleResponse.
 */
package com.elvanor.util;

import android.content.Intent;

import com.elvanor.activity.HomeActivity;
import com.elvanor.app.JobApp;
import com.elvanor.entity.ResponceInfo;
import com.elvanor.http.ApiRequest;
import com.elvanor.http.BaseRequestTask;

class ModifyUserTask extends BaseRequestTask {
    final LoginManager owner;

    ModifyUserTask(LoginManager manager) {
        super();
        this.owner = manager;
    }

    @Override
    protected ResponceInfo requestInBackground(Void... params) {
        return super.requestInBackground(params);
    }

    @Override
    protected void handleResult(ResponceInfo response) {
        super.handleResult(response);
        if (response != null) {
            if ("succ".equals(response.status)) {
                owner.app = JobApp.getInstance();
                // The server's id is copied into userId, and head is taken from the user stored
                // before the swap, so the avatar value survives the replacement.
                response.result.user.userId = response.result.user.id;
                response.result.user.head = owner.app.getPerUser().head;
                JobApp.getInstance().setPerUser(response.result.user);
                Intent intent = new Intent(owner.loginActivity, HomeActivity.class);
                owner.loginActivity.startActivity(intent);
                owner.app.locationClient.start();
                owner.loginActivity.finish();
                ToastUtils.showToast(owner.loginActivity, "登录成功");
            } else {
                ApiRequest.handleResponse(owner.loginActivity, response);
            }
        } else {
            ApiRequest.handleResponse(owner.loginActivity, response);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        AppConfig.apiPath = "/part/userService/modify/user";
        // Header keys differ from the owner field names: openId goes out as name, qqOpenId as
        // studentCard, nickname as nick, avatarUrl as email, and so on below. Each optional text
        // field is sent only when it is not empty.
        if (!StringUtil.isEmpty(owner.openId)) {
            headers.put("name", owner.openId);
        }
        if (!StringUtil.isEmpty(owner.qqOpenId)) {
            headers.put("studentCard", owner.qqOpenId);
        }

        if (!StringUtil.isEmpty(owner.nickname)) {
            headers.put("nick", owner.nickname);
        }
        if (!StringUtil.isEmpty(owner.avatarUrl)) {
            headers.put("email", owner.avatarUrl);
        }

        // gender and education are always put, even when unset; education is the number as text,
        // so a 0 is sent as "0".
        headers.put("gender", owner.gender);

        if (!StringUtil.isEmpty(owner.unionIdAlt)) {
            headers.put("head", owner.unionIdAlt);
        }
        // Numeric fields such as schoolId, provinceId and cityId are skipped when zero and
        // otherwise sent as decimal text.
        if (owner.wxRequestCode != 0) {
            headers.put("schoolId", (owner.wxRequestCode + ""));
        }
        if (!StringUtil.isEmpty(owner.unionId)) {
            // Strips the 年 character and writes the result back into the manager, so 2014年 becomes
            // 2014 both in the header and on owner.
            owner.unionId = owner.unionId.replace("年", "");
            headers.put("year", owner.unionId);
        }
        headers.put("education", owner.weiboRequestCode + "");

        if (!StringUtil.isEmpty(owner.email)) {
            headers.put("major", owner.email);
        }
        if (!StringUtil.isEmpty(owner.location)) {
            headers.put("hasHealthCard", owner.location);
        }
        if (!StringUtil.isEmpty(owner.city)) {
            headers.put("taskTypes", owner.city);
        }
        if (!StringUtil.isEmpty(owner.province)) {
            headers.put("workTypes", owner.province);
        }
        if (!StringUtil.isEmpty(owner.country)) {
            headers.put("partDists", owner.country);
        }

        if (!StringUtil.isEmpty(owner.language)) {
            headers.put("height", owner.language);
        }
        if (!StringUtil.isEmpty(owner.platform)) {
            headers.put("weight", owner.platform);
        }
        if (!StringUtil.isEmpty(owner.tokenType)) {
            headers.put("specialty", owner.tokenType);
        }
        if (!StringUtil.isEmpty(owner.expiresIn)) {
            headers.put("tag", owner.expiresIn);
        }
        if (!StringUtil.isEmpty(owner.refreshToken)) {
            headers.put("sign", owner.refreshToken);
        }
        if (owner.qqRequestCode != 0) {
            headers.put("provinceId", (owner.qqRequestCode + ""));
        }
        if (owner.loginStep != 0) {
            headers.put("cityId", (owner.loginStep + ""));
        }
        if (owner.loginState != 0) {
        }
        if (!StringUtil.isEmpty(owner.scope)) {
        }
        // Coordinates are omitted only when they equal the text 0.0 exactly; a null value is not
        // equal to it and is still put.
        if (!"0.0".equals(owner.uid)) {
            headers.put("lat", owner.uid);
        }
        if (!"0.0".equals(owner.screenName)) {
            headers.put("lon", owner.screenName);
        }

        ignoredKeys.add("/sys");
        formFields.put("token", "");
        // The order in paramList is headers first, then formFields holding the empty token.
        paramList.add(headers);
        paramList.add(formFields);
    }

    @Override
    protected ResponceInfo doInBackground(Void... params) {
        return requestInBackground(params);
    }

    @Override
    protected void onPostExecute(ResponceInfo result) {
        handleResult(result);
    }
}
