/*
 * Pull-to-refresh handler for the enrollment list. Both directions record a load type and a page
 * cursor in the activity, then start an EnrollListTask. Pulling down takes the first person's id,
 * and pulling up takes the last person's id. With an empty list, page keeps its previous value.
 */
package com.elvanor.activity;

import com.elvanor.entity.PerUser;

class PullRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2 {
    final BaoMingListActivity activity;

    PullRefreshListener(BaoMingListActivity activity) {
        this.activity = activity;
    }

    // 下拉刷新
    @Override
    public void onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase refreshView) {

        activity.loadType = "refresh";
        if (activity.persons.size() > 0) {
            activity.page = activity.persons.get(0).id;
        }
        new EnrollListTask(activity).execute();
    }

    // 上拉加载更多
    @Override
    public void onPullUpToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase refreshView) {
        activity.loadType = "load";
        if (activity.persons.size() > 0) {
            activity.page = activity.persons.get(activity.persons.size() - 1).id;
        }
        new EnrollListTask(activity).execute();
    }
}
