package com.elvanor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh around a RelativeLayout that holds the list given in the layout. Whether a pull
 * may start is not read from the list: CommonUtil.updatePullState keeps firstRowFullyShown and
 * lastRowFullyShown up to date from the list's scroll listener, and neitherRowFullyShown while
 * neither is.
 */
public class MyPullToRefreshRelativeLayout extends PullToRefreshBase<RelativeLayout> {
	public boolean neitherRowFullyShown;
	// The list starts at its first row; its end counts as reached once a scroll stops there.
	public boolean firstRowFullyShown = true;
	public boolean lastRowFullyShown;
	/** Set while a pull is being answered; refreshComplete, onRefreshComplete() and the adapters clear it. */
	public boolean refreshing;
	/** Set by a pull up, read by the home tasks that then show the appended rows. */
	public boolean reachedEnd;
	/** Pull up asks for more only while this is set. */
	public boolean canLoadMore = true;

	public MyPullToRefreshRelativeLayout(Context context) {
		super(context);
	}

	public MyPullToRefreshRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected RelativeLayout createRefreshableView(Context context, AttributeSet attrs) {
		return new RelativeLayout(context);
	}

	@Override
	protected boolean isReadyForPullStart() {
		return firstRowFullyShown;
	}

	@Override
	protected boolean isReadyForPullEnd() {
		return lastRowFullyShown && canLoadMore;
	}

	@Override
	public boolean isRefreshing() {
		return refreshing;
	}

	@Override
	protected void startRefresh(boolean fromStart) {
		refreshing = true;
		reachedEnd = !fromStart;
		super.startRefresh(fromStart);
	}

	@Override
	public void onRefreshComplete() {
		refreshing = false;
		super.onRefreshComplete();
	}

	public void refreshComplete() {
		onRefreshComplete();
	}
}
