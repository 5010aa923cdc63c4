/*
 * Loads the search screen's suggestions. onPreExecute sends the user id and task type. On success,
 * handleResult fills the hot-keyword, hot-task and recent-search lists and pushes each into its
 * adapter. It then resizes the two grids to fit the new items.
 */
package com.elvanor.activity;

import android.view.View;

import com.elvanor.entity.ResponceInfo;
import com.elvanor.http.ApiRequest;
import com.elvanor.http.BaseRequestTask;
import com.elvanor.util.AppConfig;
import com.elvanor.util.ListHeightUtils;

class JobSearchConditionTask extends BaseRequestTask {
    final JobSearchActivity activity;

    JobSearchConditionTask(JobSearchActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected void onPostExecute(ResponceInfo result) {
        handleResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        AppConfig.apiPath = "/part/solr/v10/feature/condition";
        headers.put("userId", "" + activity.app.getPerUser().id);
        headers.put("taskType", "" + activity.taskType);
        ignoredKeys.add("/sys");
        formFields.put("terminal", AppConfig.terminal);
        paramList.add(headers);
        paramList.add(formFields);
    }

    @Override
    protected void handleResult(ResponceInfo info) {
        super.handleResult(info);
        if (info != null && "succ".equals(info.status)) {
            activity.keywordList = info.result.feature.hotkeys;
            activity.hotHuoList = info.result.feature.hottasks;
            activity.newHuoList = info.result.feature.mysearches;
            activity.keywordAdapter.updateData(activity.keywordList);
            activity.hotHuoAdapter.updateData(activity.hotHuoList);
            activity.hintAdapter.updateData(activity.newHuoList);
            // The clear control and the result list are shown only when there are recent searches.
            // With none, only the clear control is hidden and the list keeps its current
            // visibility.
            if (activity.newHuoList.size() > 0) {
                activity.clearView.setVisibility(View.VISIBLE);
                activity.resultListView.setVisibility(View.VISIBLE);
            } else {
                activity.clearView.setVisibility(View.GONE);
            }
            // Heights are set after updateData so that they measure the new items.
            ListHeightUtils.setGridViewHeight(activity.hotGrid, 3);
            ListHeightUtils.setGridViewHeight(activity.newGrid, 3);
        }
        // handleResponse runs for every outcome, including null and failed responses, after the
        // success branch.
        ApiRequest.handleResponse(activity.context, info);
    }
}
