// Stands in for Android-PullToRefresh's PullToRefreshBase.OnRefreshListener2 under its short name p of a shrunk
// build: a(g) is onPullDownToRefresh, b(g) is onPullUpToRefresh.
package com.handmark.pulltorefresh.library;

@SuppressWarnings("rawtypes")
public interface p extends PullToRefreshBase.OnRefreshListener2 {
	void a(g refreshView);

	void b(g refreshView);

	@Override
	default void onPullDownToRefresh(PullToRefreshBase refreshView) {
		a(refreshView);
	}

	@Override
	default void onPullUpToRefresh(PullToRefreshBase refreshView) {
		b(refreshView);
	}
}
