/*
 * A scroll listener that recomputes the pull layout's row flags through CommonUtil.updatePullState
 * on every scroll-state change.
 */
package com.elvanor.image;

import android.widget.AbsListView;
import android.widget.ListView;

import com.elvanor.util.AppConfig;
import com.elvanor.widget.MyPullToRefreshRelativeLayout;

final class PullScrollListener implements AbsListView.OnScrollListener {

	final ListView listView;
	final MyPullToRefreshRelativeLayout pullLayout;

	PullScrollListener(ListView listView,
			MyPullToRefreshRelativeLayout pullLayout) {
		this.listView = listView;
		this.pullLayout = pullLayout;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		try {
			AppConfig.logError("TT", "=========registerPullToRefreshRelative==========");
			CommonUtil.updatePullState(scrollState, listView, view,
					pullLayout);
		} catch (Exception e) {
			AppConfig.logError("tools", "=====Exception===registerPullToRefreshRelative=====Exception====" + e);
		}
	}

	/**
	 * Nothing happens while scrolling; the flags change only when the scroll state changes.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}
}
