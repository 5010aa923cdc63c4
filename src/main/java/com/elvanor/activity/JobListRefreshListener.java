/*
 * Pull-up listener for MyJobListActivity. Pulling up loads the next batch after the last job.
 * Pulling down loads nothing.
 */
package com.elvanor.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.elvanor.entity.Job;

class JobListRefreshListener implements
        PullToRefreshBase.OnRefreshListener2<ListView> {

    final MyJobListActivity activity;

    JobListRefreshListener(MyJobListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // 下拉刷新时不请求数据
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // With no jobs yet, nothing loads and the refresh is not completed here.
        if (activity.jobs.size() > 0) {
            Job lastJob = activity.jobs.get(activity.jobs.size() - 1);
            // The last job's id becomes the cursor that JobListLoadTask sends as the "id" header.
            activity.page = lastJob.id;
            // 加载
            new JobListLoadTask(activity).execute();
        }
    }
}
