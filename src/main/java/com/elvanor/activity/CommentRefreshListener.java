package com.elvanor.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.elvanor.entity.JobPingLun;

/**
 * Refresh anchors on the first comment's id and load-more on the last. With no comments, the
 * previous anchorId is reused.
 */
class CommentRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
	
	final ZhaoShiDetailActivity activity;

	CommentRefreshListener(ZhaoShiDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// 下拉刷新
		activity.loadMode = "refresh";
		if (activity.comments.size() > 0) {
			activity.anchorId = activity.comments.get(0).id;
		}
		new RemarkListLoader(activity).execute();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// 上拉加载更多
		activity.loadMode = "load";	
		if (activity.comments.size() > 0) {
			activity.anchorId = activity.comments.get(activity.comments.size() - 1).id;
		}
		new RemarkListLoader(activity).execute();
	}
	
}
