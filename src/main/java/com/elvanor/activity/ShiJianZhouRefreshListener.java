package com.elvanor.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.elvanor.entity.Job;

/**
 * Any pull loads the next page from the last job's id. With an empty list nothing loads, and only
 * listView.onRefreshComplete() is called.
 */
class ShiJianZhouRefreshListener implements
        PullToRefreshBase.OnRefreshListener<ListView> {

    final MyShiJianZhouListActivity activity;

    ShiJianZhouRefreshListener(MyShiJianZhouListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (activity.jobs.size() > 0) {
            Job lastJob = activity.jobs.get(activity.jobs.size() - 1);
            activity.pageIndex = lastJob.id;
            // 加载
            new ShiJianZhouLoadTask(activity).execute();
        } else {
            activity.listView.onRefreshComplete();
        }
    }
}
