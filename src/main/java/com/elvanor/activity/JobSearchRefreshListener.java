/*
 * Pull-to-refresh handler for the job search list. In hint mode it only schedules the header to
 * close. Otherwise it sets load mode and an offset and requests the next page of results.
 */
package com.elvanor.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class JobSearchRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final JobSearchActivity activity;

    JobSearchRefreshListener(JobSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (activity.hintMode) {
            // Nothing to load yet; only close the refresh header after a short delay
            new Thread(new RefreshDelayTask(this)).start();
        } else {
            activity.loadAction = "load";
            if (activity.jobList.size() > 0) {
                // The offset is the number of jobs already held: 20 loaded jobs make the next
                // request start at 20. With an empty list, pageNo keeps its current value.
                activity.pageNo = activity.jobList.size();
            }
            new JobSearchTask(activity).execute(new Void[0]);
        }
    }
}
