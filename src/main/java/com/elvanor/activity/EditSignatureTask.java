/*
 * Sends a signature change through BaseRequestTask. onPreExecute sets the API path and fills
 * headers and formFields, the background step runs the base request, and handleResult runs on the
 * UI thread. On success the returned user is stored on the app and the activity closes. A null
 * result or any other status goes to ApiRequest.handleResponse, and the screen stays open.
 */
package com.elvanor.activity;

import com.elvanor.entity.ResponceInfo;
import com.elvanor.http.ApiRequest;
import com.elvanor.http.BaseRequestTask;
import com.elvanor.util.AppConfig;
import com.elvanor.util.StringUtil;

class EditSignatureTask extends BaseRequestTask {
    final EditSignatureActivity activity;

    EditSignatureTask(EditSignatureActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected ResponceInfo doInBackground(Void... params) {
        return requestInBackground(params);
    }

    @Override
    protected void onPostExecute(ResponceInfo result) {
        this.handleResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        AppConfig.apiPath = "/part/userService/modify/user";
        // An empty signature is left out, so the request then carries no sign header.
        if (!StringUtil.isEmpty(activity.signature)) {
            headers.put("sign", activity.signature);
        }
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
        } else if ("succ".equals(info.status)) {
            // Fills userId from id so that the stored user carries both.
            info.result.user.userId = info.result.user.id;
            activity.app.setUser(info.result.user);
            activity.finish();
        } else {
            ApiRequest.handleResponse(activity.context, info);
        }
    }
}
