/*
 * Turns pull gestures on the more-comments list into RemarkListTask runs, setting the activity's
 * loadState and pageIndex before each one starts.
 */
package com.elvanor.activity;

import com.elvanor.entity.JobPingLun;

/**
 * onPullDownToRefresh reloads from the first comment's id with loadState "refresh".
 * onPullUpToRefresh continues from the last comment's id with loadState "load".
 */
class ReleaseJobMorePingLunRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2 {
    final ReleaseJobMorePingLunActivity activity;

    ReleaseJobMorePingLunRefreshListener(ReleaseJobMorePingLunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase refreshView) {
        activity.loadState = "refresh";

        // With no comments loaded, pageIndex keeps whatever value it had before.
        if (activity.pingLuns.size() > 0) {
            activity.pageIndex = activity.pingLuns.get(0).id;
        }

        // Each pull creates its own RemarkListTask after both fields are set.
        new RemarkListTask(activity).execute();
    }

    @Override
    public void onPullUpToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase refreshView) {
        activity.loadState = "load";

        if (activity.pingLuns.size() > 0) {
            // For loaded ids 90, 85 and 70, a pull-down sends 90 and a pull-up sends 70.
            activity.pageIndex = activity.pingLuns.get(activity.pingLuns.size() - 1).id;
        }
        new RemarkListTask(activity).execute();

    }
}
