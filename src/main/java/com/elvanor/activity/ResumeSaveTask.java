/*
 * Saves the user's edited profile. onPreExecute copies the activity's values into request headers,
 * and the request runs through the base class. On success, the returned user replaces the
 * application's stored user. A null or failed response goes to ApiRequest.handleResponse.
 */
package com.elvanor.activity;

import com.elvanor.entity.ResponceInfo;
import com.elvanor.http.ApiRequest;
import com.elvanor.http.BaseRequestTask;
import com.elvanor.util.AppConfig;

class ResumeSaveTask extends BaseRequestTask {
    final MyJianLiActivity activity;

    ResumeSaveTask(MyJianLiActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected ResponceInfo doInBackground(Void... params) {
        return requestInBackground(params);
    }

    @Override
    protected void onPostExecute(ResponceInfo result) {
        handleResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        AppConfig.apiPath = "/part/userService/modify/user";
        // Header names differ from the activity's field names: studentCard takes birthPlace and
        // head takes hobbyValue. ResumeUploadCallback stores uploaded file names in those two
        // fields, so the save sends them.
        headers.put("name", activity.nameValue);
        headers.put("studentCard", activity.birthPlace);
        headers.put("nick", activity.regionName);
        headers.put("email", activity.emailValue);
        headers.put("gender", activity.sexValue);
        headers.put("head", activity.hobbyValue);
        // Numbers become strings by concatenation with "", so a schoolId of 12 is sent as "12".
        headers.put("schoolId", "" + activity.schoolId);
        headers.put("year", "" + activity.birthYear);
        headers.put("education", "" + activity.educationCode);
        headers.put("major", activity.majorValue);
        headers.put("hasHealthCard", activity.remarkValue);
        headers.put("taskTypes", activity.introValue);
        headers.put("workTypes", activity.addressValue);
        headers.put("partDists", activity.certValue);
        headers.put("height", activity.statureValue);
        headers.put("weight", activity.weightValue);
        headers.put("specialty", activity.specialityValue);
        headers.put("tag", activity.tagsValue);
        headers.put("provinceId", "" + activity.provinceId);
        headers.put("cityId", "" + activity.cityId);
        headers.put("distId", "" + activity.distId);
        headers.put("addr", activity.extraValue);
        headers.put("lat", activity.latValue);
        headers.put("lon", activity.lonValue);
        ignoredKeys.add("/sys");
        formFields.put("token", "");
        paramList.add(headers);
        paramList.add(formFields);
    }

    @Override
    protected ResponceInfo requestInBackground(Void... params) {
        return super.requestInBackground(params);
    }

    @Override
    protected void handleResult(ResponceInfo info) {
        super.handleResult(info);
        if (info == null) {
            ApiRequest.handleResponse(activity.context, info);
        } else {
            if ("succ".equals(info.status)) {
                // Replacing the stored user means later tasks that read getPerUser(), such as
                // JobSearchTask, see the saved profile.
                activity.app.setPerUser(info.result.user);
            } else {
                ApiRequest.handleResponse(activity.context, info);
            }
        }
    }
}
