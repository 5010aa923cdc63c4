/*
 * Loads the next batch of MyZhaoShiListActivity's time list for its taskType and appends it.
 * onPreExecute puts pageIndex in the headers, where ZhaoShiRefreshListener has set it to the last
 * loaded job's id, and fixes offset at 0 and limit at 10. handleResult appends any returned jobs
 * and refreshes the adapter.
 */
package com.elvanor.activity;

import android.view.View;

import com.elvanor.image.CommonUtil;
import com.elvanor.entity.ResponceInfo;
import com.elvanor.http.ApiRequest;
import com.elvanor.http.BaseRequestTask;
import com.elvanor.util.AppConfig;

class ZhaoShiListLoadTask extends BaseRequestTask {
    
    final MyZhaoShiListActivity activity;
    
    ZhaoShiListLoadTask(MyZhaoShiListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPostExecute(ResponceInfo result) {
        handleResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        CommonUtil.now().replace(" ", "%20");
        AppConfig.apiPath = "/part/task/v10/myTimeList/condition";
        headers.put("id", "" + activity.pageIndex);
        headers.put("method", "load");
        headers.put("taskType", "" + activity.taskType);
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
        // Called before anything else so the pull-to-refresh indicator stops on success, failure
        // and null alike.
        activity.listView.onRefreshComplete();
        super.handleResult(result);
        if (result != null ) {
            if ("succ".equals(result.status)) {
                // An empty page changes nothing, so pulling again after the end leaves the list as
                // it is.
                if (result.result.myTimeList != null && result.result.myTimeList.size() > 0) {
                    activity.jobs.addAll(result.result.myTimeList);
                    activity.adapter.updateData(activity.jobs);
                }
            } else {
                ApiRequest.handleResponse(activity.context, result);
            }
        } else {
            ApiRequest.handleResponse(activity.context, result);
        }

        // Runs after every outcome, so a first load that fails or returns nothing hides the list.
        if (activity.jobs.size() == 0) {
            activity.listView.setVisibility(View.GONE);
        }
    }
}
