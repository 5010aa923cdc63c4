/*
 * Pull-to-refresh handler for the comment list: a pull-down asks for comments newer than the first
 * one shown, a pull-up for those older than the last one. Each sets loadMode and totalCount on the
 * activity and starts a new PingLunListTask, which reads both.
 */
package com.elvanor.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.elvanor.util.AppConfig;

class PingLunRefreshListener implements
		PullToRefreshBase.OnRefreshListener2<ListView> {
	final JobCompanyMorePingLunActivity activity;

	PingLunRefreshListener(JobCompanyMorePingLunActivity jobcompanymorepingluntactivity) {
		activity = jobcompanymorepingluntactivity;
	}
	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		AppConfig.logError(activity.className, "=======onPullDownToRefresh=======");
		activity.loadMode = "refresh";

		// With no comments loaded, totalCount keeps its previous value.
		if (activity.comments.size() > 0) {
			activity.totalCount = activity.comments.get(0).id;
		}
		new PingLunListTask(activity).execute();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		AppConfig.logError(activity.className, "=======onPullUpToRefresh=======");
		activity.loadMode = "load";

		if (activity.comments.size() > 0) {
			activity.totalCount = activity.comments.get(activity.comments.size() - 1).id;
		}
		new PingLunListTask(activity).execute();
	}
}
