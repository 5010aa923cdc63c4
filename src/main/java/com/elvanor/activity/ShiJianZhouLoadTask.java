/*
 * Loads one batch of time-list entries for MyShiJianZhouListActivity, filtered by a year taken
 * from the launching intent, and appends them to activity.jobs. The "id" header carries pageIndex,
 * which ShiJianZhouRefreshListener sets to the last job's id. The refresh is completed on every
 * outcome. When nothing has been loaded, a toast is shown and the list is hidden.
 */
package com.elvanor.activity;

import android.view.View;

import com.elvanor.entity.ResponceInfo;
import com.elvanor.http.ApiRequest;
import com.elvanor.http.BaseRequestTask;
import com.elvanor.image.CommonUtil;
import com.elvanor.util.AppConfig;
import com.elvanor.util.ToastUtils;

class ShiJianZhouLoadTask extends BaseRequestTask {

    final MyShiJianZhouListActivity activity;

    ShiJianZhouLoadTask(MyShiJianZhouListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        String now = CommonUtil.now();
        now = now.replace(" ", "%20");

        AppConfig.apiPath = "/part/task/v11/myTimeList/condition";

        // pageIndex holds the id of the last job already shown, used as the paging cursor.
        headers.put("id", activity.pageIndex + "");
        headers.put("method", "load");

        // The year comes from the intent extra "year" and is 2016 when the extra is absent.
        headers.put("year", activity.getIntent().getIntExtra("year", 2016) + "");

        ignoredKeys.add("/sys");
        // offset stays 0 with a limit of 10, because paging is carried by the id header.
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
        // This runs before any result checks, so the pull-to-refresh indicator stops even on a
        // null response.
        activity.listView.onRefreshComplete();
        super.handleResult(responceInfo);
        if (responceInfo != null) {
            if ("succ".equals(responceInfo.status)) {
                if (responceInfo.result.myTimeList != null
                        && responceInfo.result.myTimeList.size() > 0) {
                    // Each batch is appended, and the adapter is given the whole accumulated list.
                    activity.jobs.addAll(responceInfo.result.myTimeList);
                    // 加载完成 显示
                    activity.adapter.updateData(activity.jobs);
                }
            } else {
                ApiRequest.handleResponse(activity.context, responceInfo);
            }
        } else {
            ApiRequest.handleResponse(activity.context, responceInfo);
        }

        // 没有数据时提示并隐藏列表
        if (activity.jobs.size() == 0) {
            ToastUtils.showToast(activity.context, "亲,您还没有实兼记录哦");
            activity.listView.setVisibility(View.GONE);
        }
    }
}
