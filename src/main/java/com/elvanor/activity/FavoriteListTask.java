/*
 * Loads one page of the user's saved job favorites and merges it into MyShouCangListActivity's
 * list. onPreExecute fills the inherited headers and form fields and sets the shared API path. The
 * inherited request then runs, and onPostExecute passes the response to handleResult. handleResult
 * appends new favorites to activity.favorites, refreshes the adapter, and shows or hides the list.
 */
package com.elvanor.activity;

import android.view.View;

import com.elvanor.entity.ResponceInfo;
import com.elvanor.http.ApiRequest;
import com.elvanor.http.BaseRequestTask;
import com.elvanor.util.AppConfig;
import com.elvanor.util.ToastUtils;

class FavoriteListTask extends BaseRequestTask {
    
    final MyShouCangListActivity activity;
    
    FavoriteListTask(MyShouCangListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPostExecute(ResponceInfo result) {
        handleResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // This is a shared static path, and each request task among these classes sets its own
        // value here in onPreExecute before its request runs.
        AppConfig.apiPath = "/part/userService/favoriteList/condition";
        // Paging moves forward only through activity.pageIndex, which is sent as the id header;
        // offset and limit stay fixed at 0 and 10.
        headers.put("id", "" + activity.pageIndex);
        headers.put("method", "load");
        ignoredKeys.add("/sys");
        formFields.put("offset", "0");
        formFields.put("limit", "10");
        formFields.put("terminal", AppConfig.terminal);
        formFields.put("token", "");

        paramList.add(headers);
        paramList.add(formFields);
    }
    
    @Override
    protected void handleResult(ResponceInfo result) {
        super.handleResult(result);
        if (result != null ) {
            if ("succ".equals(result.status)) {
                // There are three outcomes. If nothing is held and nothing is returned, the
                // no-favorites toast shows and the list is hidden. A non-empty page is appended.
                // If nothing is returned after earlier pages, the last-item toast shows.
                if (activity.favorites.size() == 0 && (result.result.favorites == null || result.result.favorites.size() == 0)) {
                    ToastUtils.showToast(activity.context, "亲，您还没有职位收藏");
                    activity.listView.setVisibility(View.GONE);
                } else if (result.result.favorites != null && result.result.favorites.size() > 0) {
                    activity.favorites.addAll(result.result.favorites);
                    activity.adapter.updateData(activity.favorites);
                    activity.listView.setVisibility(View.VISIBLE);
                } else if (activity.favorites.size() > 0 && (result.result.favorites == null || result.result.favorites.size() == 0)) {
                    ToastUtils.showToast(activity.context, "亲，已是最后一条");
                }

            } else {
                ApiRequest.handleResponse(activity.context, result);
            }
        } else {
            ApiRequest.handleResponse(activity.context, result);
        }
    }

}
