/*
 * Sends the whole resume held in MyResumeActivity.perUser to the resume path. Every key is always
 * added. A text field that StringUtil.isEmpty reports as empty is replaced by an empty string, and
 * numeric fields are converted by string concatenation. On a success status it shows a saved
 * toast; any other outcome goes to ApiRequest.handleResponse.
 */
package com.elvanor.activity;

import com.elvanor.entity.ResponceInfo;
import com.elvanor.http.ApiRequest;
import com.elvanor.http.BaseRequestTask;
import com.elvanor.util.AppConfig;
import com.elvanor.util.StringUtil;
import com.elvanor.util.ToastUtils;

class ResumeSaveTask2 extends BaseRequestTask {

    final MyResumeActivity activity;

    ResumeSaveTask2(MyResumeActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        AppConfig.apiPath = "/part/userService/v10/resume/user";

        // Text fields are always present in headers, with an empty string standing in for any
        // field StringUtil.isEmpty rejects.
        headers.put("name", StringUtil.isEmpty(activity.perUser.name) ? "" : activity.perUser.name);
        headers.put("email", StringUtil.isEmpty(activity.perUser.email) ? "" : activity.perUser.email);
        headers.put("gender",
                StringUtil.isEmpty(activity.perUser.gender) ? "" : activity.perUser.gender);
        headers.put("birthDay",
                StringUtil.isEmpty(activity.perUser.birthDay) ? "" : activity.perUser.birthDay);
        headers.put("resumePhone",
                StringUtil.isEmpty(activity.perUser.resumePhone) ? "" : activity.perUser.resumePhone);
        headers.put("photo",
                StringUtil.isEmpty(activity.perUser.photo) ? "" : activity.perUser.photo);
        // schoolId is added even when it is 0. For example, a schoolId of 0 is sent as "0".
        headers.put("schoolId", activity.perUser.schoolId + "");
        headers.put("political", StringUtil.isEmpty(activity.perUser.political) ? ""
                : activity.perUser.political);
        headers.put("nation",
                StringUtil.isEmpty(activity.perUser.nation) ? "" : activity.perUser.nation);
        headers.put("studying",
                StringUtil.isEmpty(activity.perUser.studying) ? "" : activity.perUser.studying);
        headers.put("ability",
                StringUtil.isEmpty(activity.perUser.ability) ? "" : activity.perUser.ability);
        headers.put(
                "experience",
                StringUtil.isEmpty(activity.perUser.experience) ? "" : activity.perUser.experience);
        // taskType, industryTypeIds and education are turned into strings by concatenation,
        // without any emptiness check.
        headers.put("taskType", activity.perUser.taskType + "");
        headers.put("industryTypeIds",
                activity.perUser.industryTypeIds + "");
        headers.put("education", activity.perUser.education + "");

        ignoredKeys.add("/sys");
        formFields.put("token", "");

        // headers are added to paramList before formFields.
        paramList.add(headers);
        paramList.add(formFields);
    }

    @Override
    protected void onPostExecute(ResponceInfo result) {
        handleResult(result);
    }

    @Override
    protected void handleResult(ResponceInfo responceInfo) {
        super.handleResult(responceInfo);
        // A null response or a non-success status both go to ApiRequest.handleResponse.
        if (responceInfo != null && "succ".equals(responceInfo.status)) {
            ToastUtils.showToast(activity.context, "亲，简历保存成功。");
        } else {
            ApiRequest.handleResponse(activity.context, responceInfo);
        }
    }
}
