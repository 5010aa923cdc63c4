/*
 * Loads one page of time-list entries for MyJobListActivity and appends them to activity.jobs. The
 * "id" header carries activity.page, which JobListRefreshListener sets to the id of the last
 * loaded job, so each load continues after the previous one. The taskType header depends on the
 * activity's title. The list is hidden when no jobs have been loaded at all.
 */
package com.elvanor.activity;

import android.view.View;

import com.elvanor.entity.ResponceInfo;
import com.elvanor.http.ApiRequest;
import com.elvanor.http.BaseRequestTask;
import com.elvanor.image.CommonUtil;
import com.elvanor.util.AppConfig;

class JobListLoadTask extends BaseRequestTask {

    final MyJobListActivity activity;

    JobListLoadTask(MyJobListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        String now = CommonUtil.now();
        now = now.replace(" ", "%20");

        AppConfig.apiPath = "/part/task/v10/myTimeList/condition";

        // activity.page is the id of the last job already shown, not a page number.
        headers.put("id", activity.page + "");
        headers.put("method", "load");
        // taskType is "1" only when the title equals 我的兼职 and "2" for any other title.
        if ("我的兼职".equals(activity.title)) {
            headers.put("taskType", "1");
        } else {
            headers.put("taskType", "2");
        }
        ignoredKeys.add("/sys");
        // offset stays 0 and limit is 10. Paging is done by the id header, not by offset.
        formFields.put("offset", "0");
        formFields.put("limit", "10");
        formFields.put("terminal", AppConfig.terminal);
        formFields.put("token", "");

        paramList.add(headers);
        paramList.add(formFields);
    }

    @Override
    protected void onPostExecute(ResponceInfo result) {
        handleResult(result);
    }

    @Override
    protected void handleResult(ResponceInfo responceInfo) {
        // This runs first, so listView.onRefreshComplete() is called on every outcome, including a null response.
        activity.listView.onRefreshComplete();
        super.handleResult(responceInfo);
        if (responceInfo != null) {
            if ("succ".equals(responceInfo.status)) {
                if (responceInfo.result.myTimeList != null
                        && responceInfo.result.myTimeList.size() > 0) {
                    // Results are appended rather than replaced, so the adapter receives the whole
                    // accumulated list.
                    activity.jobs.addAll(responceInfo.result.myTimeList);
                    // 加载完成 显示
                    activity.jobAdapter.updateData(activity.jobs);
                }
            } else {
                ApiRequest.handleResponse(activity.context, responceInfo);
            }
        } else {
            ApiRequest.handleResponse(activity.context, responceInfo);
        }

        // 没有数据时隐藏列表
        if (activity.jobs.size() == 0) {
            activity.listView.setVisibility(View.GONE);
        }
    }
}
