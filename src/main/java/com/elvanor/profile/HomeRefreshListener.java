/*
 * Turns pull gestures into HomeListTask requests. Pulling down sets refresh mode from offset 0,
 * and pulling up sets load mode from the current job count. The offset and the upat sort change
 * only once jobs exist; with an empty list the previous startIndex and sortOrder are reused.
 */
package com.elvanor.profile;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HomeRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
	final HomeFragment fragment;

	HomeRefreshListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		fragment.loadMode = "refresh";
		if (fragment.jobs.size() > 0) {
			fragment.startIndex = 0;
			fragment.sortOrder = "upat";
		}
		new HomeListTask(fragment).execute();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		fragment.loadMode = "load";
		if (fragment.jobs.size() > 0) {
			fragment.startIndex = fragment.jobs.size();
			// 加载更多，排序为最新
			fragment.sortOrder = "upat";
		}
		new HomeListTask(fragment).execute();
	}
}
