/*
 * Handles pull-to-refresh paging of remarks. Each direction sets the shared activity.loadMode and
 * activity.currentPage and then starts a new LoadRemarksTask. currentPage takes its value from the
 * id of a remark at one end of remarkList.
 */
package com.elvanor.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.elvanor.entity.JobPingLun;
import com.elvanor.util.AppConfig;

class JobDetailsPullRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final JobDetailsActivity activity;

    JobDetailsPullRefreshListener(JobDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        AppConfig.logError(activity.className, "=======onPullDownToRefresh=======");
        activity.loadMode = "refresh";
        if(activity.remarkList.size()>0) {
            // A pull-down uses the first remark's id as the cursor, so ids 50, 49 and 48 give 50.
            // With an empty list, currentPage keeps its previous value.
            activity.currentPage = activity.remarkList.get(0).id;
        }
        new LoadRemarksTask(activity).execute();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        AppConfig.logError(activity.className, "=======onPullUpToRefresh=======");
        activity.loadMode = "load";

        if(activity.remarkList.size()>0) {
            // A pull-up uses the last remark's id, which is 48 in that example.
            activity.currentPage = activity.remarkList.get(activity.remarkList.size()-1).id;
        }
        new LoadRemarksTask(activity).execute();
    }
}
