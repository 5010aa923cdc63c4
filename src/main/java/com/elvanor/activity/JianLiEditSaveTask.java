/*
 * Sends the edited profile held in MyJianLiEditeActivity's fields to the user-modify path.
 * onPreExecute fills headers, adding most text fields only when they are non-empty and id fields
 * only when they are nonzero. On a success status the returned user is stored in the app, result
 * code 200 is set and the activity finishes. Any other outcome, including a null response, is
 * passed to ApiRequest.handleResponse.
 */
package com.elvanor.activity;

import com.elvanor.entity.ResponceInfo;
import com.elvanor.http.ApiRequest;
import com.elvanor.http.BaseRequestTask;
import com.elvanor.util.AppConfig;
import com.elvanor.util.StringUtil;
import com.elvanor.util.ToastUtils;

class JianLiEditSaveTask extends BaseRequestTask {

    final MyJianLiEditeActivity activity;

    JianLiEditSaveTask(MyJianLiEditeActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // AppConfig.apiPath is static, and each request task in this document overwrites it in its
        // own onPreExecute.
        AppConfig.apiPath = "/part/userService/modify/user";

        // Optional text fields are added only when StringUtil.isEmpty is false, so blank fields
        // are left out of the request.
        if (!StringUtil.isEmpty(activity.nameText)) {
            headers.put("name", activity.nameText);
        }
        if (!StringUtil.isEmpty(activity.studentCard)) {
            headers.put("studentCard", activity.studentCard);
        }
        if (!StringUtil.isEmpty(activity.nickValue)) {
            headers.put("nick", activity.nickValue);
        }
        if (!StringUtil.isEmpty(activity.emailText)) {
            headers.put("email", activity.emailText);
        }

        // Gender and education are added unconditionally, while other values depend on being
        // non-empty or nonzero.
        headers.put("gender", activity.sexValue);

        if (!StringUtil.isEmpty(activity.headPath)) {
            headers.put("head", activity.headPath);
        }
        // An id of 0 is treated as unset, so schoolId, provinceId and cityId are sent only when
        // they are nonzero.
        if (activity.schoolId != 0) {
            headers.put("schoolId", activity.schoolId + "");
        }
        if (!StringUtil.isEmpty(activity.yearText)) {
            // The 年 suffix is stripped and written back to activity.yearText, so the activity
            // keeps the stripped value. For example, "2014年" becomes "2014".
            activity.yearText = activity.yearText.replace("年", "");
            headers.put("year", activity.yearText);
        }

        headers.put("education", activity.educationId + "");
        if (!StringUtil.isEmpty(activity.majorText)) {
            headers.put("major", activity.majorText);
        }
        if (!StringUtil.isEmpty(activity.healthCard)) {
            headers.put("hasHealthCard", activity.healthCard);
        }
        if (!StringUtil.isEmpty(activity.taskTypes)) {
            headers.put("taskTypes", activity.taskTypes);
        }
        if (!StringUtil.isEmpty(activity.workTypes)) {
            headers.put("workTypes", activity.workTypes);
        }
        if (!StringUtil.isEmpty(activity.partDistricts)) {
            headers.put("partDists", activity.partDistricts);
        }
        if (!StringUtil.isEmpty(activity.statureText)) {
            headers.put("height", activity.statureText);
        }
        if (!StringUtil.isEmpty(activity.weightText)) {
            headers.put("weight", activity.weightText);
        }
        if (!StringUtil.isEmpty(activity.specialityText)) {
            headers.put("specialty", activity.specialityText);
        }
        if (!StringUtil.isEmpty(activity.tagsText)) {
            headers.put("tag", activity.tagsText);
        }
        if (activity.cityParentId != 0) {
            headers.put("provinceId", activity.cityParentId + "");
        }
        if (activity.cityId != 0) {
            headers.put("cityId", activity.cityId + "");
        }
        if (activity.extraInt != 0) {
        }
        if (!StringUtil.isEmpty(activity.cityName)) {
        }

        // The latitude and longitude strings are sent only when they differ from exactly "0.0".
        if (!"0.0".equals(activity.latitude)) {
            headers.put("lat", activity.latitude);
        }
        if (!"0.0".equals(activity.longitude)) {
            headers.put("lon", activity.longitude);
        }
        ignoredKeys.add("/sys");
        formFields.put("token", "");

        // headers are added to paramList first and formFields second.
        paramList.add(headers);
        paramList.add(formFields);
    }

    @Override
    protected void onPostExecute(ResponceInfo result) {
        handleResult(result);
    }

    @Override
    protected ResponceInfo requestInBackground(Void... params) {
        return super.requestInBackground(params);
    }


    @Override
    protected void handleResult(ResponceInfo responceInfo) {
        super.handleResult(responceInfo);
        if (responceInfo != null) {
            if ("succ".equals(responceInfo.status)) {

                // 以 id 作为 userId 保存用户信息
                responceInfo.result.user.userId = responceInfo.result.user.id;
                activity.app.setUser(responceInfo.result.user);

                ToastUtils.showToast(activity.context, "修改已保存");
                activity.getIntent();
                // Result code 200 tells the caller the save succeeded before this screen closes.
                activity.setResult(200);
                activity.finish();

            } else {
                ApiRequest.handleResponse(activity.context, responceInfo);
            }
        } else {
            ApiRequest.handleResponse(activity.context, responceInfo);
        }
    }
}
