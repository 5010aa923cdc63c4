/*
 * UI-thread step that closes the job search list's pull-to-refresh header.
 */
package com.elvanor.activity;

class RefreshCompleteRunnable implements Runnable {
    final RefreshDelayTask owner;

    RefreshCompleteRunnable(RefreshDelayTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.activity.resultListView.onRefreshComplete();
    }
}
