/*
 * Ends each pull-to-refresh on CompanyDetailActivity at once by calling onRefreshComplete, with no
 * data loaded, so the refresh indicator is dismissed right away.
 */
package com.elvanor.activity;

import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshListener implements PullToRefreshBase.OnRefreshListener<RelativeLayout> {
	final CompanyDetailActivity activity;

    RefreshListener(CompanyDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<RelativeLayout> refreshView) {
		activity.refreshLayout.onRefreshComplete();
	}

}
