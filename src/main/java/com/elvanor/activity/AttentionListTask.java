/*
 * Fetches the user's followed companies. onPreExecute fills headers and form fields from the
 * activity's load tag, current page and tab index. The background step fetches raw text and parses
 * it. On success, handleResult puts the parsed list into the activity and its adapter.
 */
package com.elvanor.activity;

import com.elvanor.entity.ResponceInfo;
import com.elvanor.http.ApiRequest;
import com.elvanor.http.BaseRequestTask;
import com.elvanor.image.JsonUtil;
import com.elvanor.util.AppConfig;

class AttentionListTask extends BaseRequestTask {
    final MyAttentionActivity activity;

    AttentionListTask(MyAttentionActivity activity) {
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
        AppConfig.apiPath = "part/userService/myFollowList/condition";
        headers.put("method", activity.loadTag);
        // currentPage goes into the id header, while the tab index is sent as the offset form
        // field.
        headers.put("id", "" + activity.currentPage);
        ignoredKeys.add("/sys");
        formFields.put("offset", "" + activity.tabIndex);
        // Each request asks for at most 10 rows.
        formFields.put("limit", "10");
        formFields.put("terminal", AppConfig.terminal);
        formFields.put("token", "");
        // Headers are added before formFields, so paramList always holds them in that order.
        paramList.add(headers);
        paramList.add(formFields);
    }

    @Override
    protected ResponceInfo requestInBackground(Void... params) {
        // The list arrives under "subscribe"; rename it so it parses into the company field
        String s = ApiRequest.fetchRawText(paramList, ignoredKeys);
        if (s != null) {
            return JsonUtil.fromJson(s.replace("subscribe", "company"));
        }
        return null;
    }

    @Override
    protected void handleResult(ResponceInfo info) {
        super.handleResult(info);
        if (info != null && "succ".equals(info.status)) {
            // The activity's list is replaced, not appended to, so each successful load shows only
            // this response's companies.
            activity.companies = info.result.company;
            activity.attentionAdapter.updateData(activity.companies);
        }
    }
}
