/*
 * Sends PerInfoEditeActivity's edited profile to the server and stores the returned user in the
 * app. onPreExecute copies the activity's fields into the inherited headers map, and then the
 * inherited background request runs. handleResult saves the user on success and otherwise passes
 * the response to ApiRequest.handleResponse. UploadResultCallback starts this task after an image
 * upload so the new file name is included.
 */
package com.elvanor.activity;

import com.elvanor.entity.ResponceInfo;
import com.elvanor.http.ApiRequest;
import com.elvanor.http.BaseRequestTask;
import com.elvanor.util.AppConfig;
import com.elvanor.util.StringUtil;

class UserInfoSaveTask extends BaseRequestTask {
    
    final PerInfoEditeActivity activity;
    
    UserInfoSaveTask(PerInfoEditeActivity activity) {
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
        // Most fields are sent only when set. Strings are sent when StringUtil.isEmpty says they
        // are not empty, and ids when they are not 0. Unset fields are left out of the request.
        if (!StringUtil.isEmpty(activity.name)) {
            headers.put("name", activity.name);
        }
        if (!StringUtil.isEmpty(activity.studentCard)) {
            headers.put("studentCard", activity.studentCard);
        }
        if (!StringUtil.isEmpty(activity.nick)) {
            headers.put("nick", activity.nick);
        }
        if (!StringUtil.isEmpty(activity.email)) {
            headers.put("email", activity.email);
        }
        // Gender is sent unconditionally, and so is education below, even when educationId is 0.
        headers.put("gender", activity.gender);  
        if (!StringUtil.isEmpty(activity.headPath)) {
            headers.put("head", activity.headPath);
        }
        if (activity.schoolId != 0) {
            headers.put("schoolId", "" + activity.schoolId);
        }
        if (!StringUtil.isEmpty(activity.yearText)) {
            // Removes every 年 character and writes the stripped text back to activity.yearText, so
            // a later save sends the same value.
            activity.yearText = activity.yearText.replace("年", "");
            headers.put("year", activity.yearText);
        }
        // educationId is turned into text with string concatenation, so 0 is sent as "0".
        headers.put("education", ""+activity.educationId);
        if (!StringUtil.isEmpty(activity.major)) {
            headers.put("major", activity.major);
        }
        if (!StringUtil.isEmpty(activity.hasHealthCard)) {
            headers.put("hasHealthCard", activity.hasHealthCard);
        }
        if (!StringUtil.isEmpty(activity.taskTypes)) {
            headers.put("taskTypes", activity.taskTypes);
        }
        if (!StringUtil.isEmpty(activity.workTypes)) {
            headers.put("workTypes", activity.workTypes);
        }
        if (!StringUtil.isEmpty(activity.partDists)) {
            headers.put("partDists", activity.partDists);
        }
        if (!StringUtil.isEmpty(activity.stature)) {
            headers.put("height", activity.stature);
        }
        if (!StringUtil.isEmpty(activity.weight)) {
            headers.put("weight", activity.weight);
        }
        if (!StringUtil.isEmpty(activity.speciality)) {
            headers.put("specialty", activity.speciality);
        }
        // Tag is the only text field that is always sent, as an empty string when blank, so an
        // emptied tag list still reaches the request.
        if (!StringUtil.isEmpty(activity.tagsText)) {
            headers.put("tag", activity.tagsText);
        } else {
            headers.put("tag", "");
        }
        if (!StringUtil.isEmpty(activity.sign)) {
            headers.put("sign", activity.sign);
        }
        if(activity.provinceId != 0) {
            headers.put("provinceId", ""+activity.provinceId);
        }
        if(activity.cityId != 0) {
            headers.put("cityId", ""+activity.cityId);
        }
        if(activity.extraId != 0) {
        }
        if(!StringUtil.isEmpty(activity.cityName)) {
        }

        // Coordinates are skipped only when the text equals exactly "0.0"; any other text, such as
        // "0" or "0.00", is sent.
        if(!"0.0".equals(activity.latitude)) {
            headers.put("lat", activity.latitude);
        }
        
        if(!"0.0".equals(activity.longitude)) {
            headers.put("lon", activity.longitude);
        }

        // Adds "/sys" to the inherited ignoredKeys, as FavoriteListTask and ZhaoShiListLoadTask
        // also do, and sends the token form field empty.
        ignoredKeys.add("/sys");
        formFields.put("token", "");

        paramList.add(headers);
        paramList.add(formFields);
    }
    
    @Override
    protected ResponceInfo requestInBackground(Void... params) {
        // Only delegates to the inherited request; doInBackground calls it.
        return super.requestInBackground(params);
    }

    @Override
    protected void handleResult(ResponceInfo info) {
        super.handleResult(info);
        if (info != null ) {
            if ("succ".equals(info.status)) {
                // The returned user's id is copied into userId before the app stores the user
                // through setPerUser.
                info.result.user.userId = info.result.user.id;
                activity.app.setPerUser(info.result.user);
                
            } else {
                ApiRequest.handleResponse(activity.context, info);
            }
        } else {
            ApiRequest.handleResponse(activity.context, info);
        }
    }

}
