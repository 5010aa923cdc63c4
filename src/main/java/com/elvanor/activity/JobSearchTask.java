/*
 * Runs a job search query. onPreExecute reads the keyword and builds the headers (method, user,
 * position, city, text, sort) and the paging form fields. handleResult ends the pull-to-refresh,
 * merges the returned docs into jobList and switches the list from hints to results. A "refresh"
 * action prepends the docs and any other action appends them. So the loadAction and pageNo set by
 * JobSearchRefreshListener decide where new results go.
 */
package com.elvanor.activity;

import android.view.View;

import com.elvanor.adapter.PersonalJobAdapter;
import com.elvanor.entity.ResponceInfo;
import com.elvanor.http.BaseRequestTask;
import com.elvanor.util.AppConfig;

class JobSearchTask extends BaseRequestTask {
    final JobSearchActivity activity;

    JobSearchTask(JobSearchActivity activity) {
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
        // The keyword is read once, when the task starts on the UI thread, so later typing does
        // not change this request.
        activity.keyword = activity.searchEditText.getText().toString();
        AppConfig.apiPath = "/part/solr/v11/select/q";
        headers.put("method", activity.loadAction);
        AppConfig.logError(activity.className, "================" + activity.app.getPerUser().toString());
        AppConfig.logError(activity.className, activity.app.getPerUser().userId + "================" + activity.app.getPerUser().id);
        // The user's id is sent only when isLoginState() is true, otherwise 0
        headers.put("userId", "" + (activity.app.isLoginState() ? activity.app.getPerUser().id : 0));
        // pt is "lat,lon" from the stored user, for example "31.2,121.4".
        headers.put("pt", activity.app.getPerUser().lat + "," + activity.app.getPerUser().lon);
        headers.put("taskType", "" + activity.taskType);
        headers.put("cityId", "" + activity.app.getPerUser().nowCityId);
        headers.put("text", activity.keyword);
        headers.put("gender", "不限");
        headers.put("sort", "upat");
        ignoredKeys.add("/sys");
        formFields.put("terminal", AppConfig.terminal);
        // offset is pageNo, the count of jobs already loaded on a load; limit is fixed at 10 per
        // page.
        formFields.put("offset", "" + activity.pageNo);
        formFields.put("limit", "10");
        paramList.add(headers);
        paramList.add(formFields);
    }

    @Override
    protected void handleResult(ResponceInfo info) {
        // The refresh header is closed first, so it closes even when the response is null or
        // failed.
        activity.resultListView.onRefreshComplete();
        super.handleResult(info);
        if (info != null && "succ".equals(info.status)) {
            if ("refresh".equals(activity.loadAction)) {
                // Inserting at index 0 puts refreshed results ahead of the existing ones, in
                // response order.
                activity.jobList.addAll(0, info.result.query.response.docs);
            } else {
                activity.jobList.addAll(info.result.query.response.docs);
            }
            AppConfig.logError(activity.className, "=========jobs.size()========" + activity.jobList.size());
            // The first successful result replaces the hints with a new adapter and leaves hint
            // mode; later ones update it
            if (activity.hintMode) {
                activity.jobListAdapter = new PersonalJobAdapter(activity.context, activity.jobList);
                activity.resultListView.setAdapter(activity.jobListAdapter);
                activity.hintMode = false;
            } else {
                activity.jobListAdapter.updateData(activity.jobList);
            }
            activity.historyView.setText("搜索结果");
            // With no jobs, the list is hidden and noResultView keeps its current visibility.
            if (activity.jobList.size() > 0) {
                activity.resultListView.setVisibility(View.VISIBLE);
                activity.noResultView.setVisibility(View.GONE);
                activity.clearView.setVisibility(View.GONE);
            } else {
                activity.resultListView.setVisibility(View.GONE);
                activity.clearView.setVisibility(View.GONE);
            }
        }
    }
}
