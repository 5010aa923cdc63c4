/*
 * On pull-to-refresh, sets activity.pageIndex to the id of the last loaded job and starts a
 * ZhaoShiListLoadTask, which sends that id and appends the next batch.
 */
package com.elvanor.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.elvanor.entity.Job;

class ZhaoShiRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    
    final MyZhaoShiListActivity activity;
    
    ZhaoShiRefreshListener(MyZhaoShiListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // With no jobs loaded, pageIndex keeps its current value.
        if (activity.jobs.size() > 0) {
            Job job = activity.jobs.get(activity.jobs.size() - 1);
            activity.pageIndex = job.id;
        }
        ZhaoShiListLoadTask zhaoShiListLoadTask = new ZhaoShiListLoadTask(activity);
        zhaoShiListLoadTask.execute(new Void[0]);
    }

}
