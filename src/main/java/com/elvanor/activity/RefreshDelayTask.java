/*
 * Waits one second on its own thread, then posts RefreshCompleteRunnable to the UI thread; an
 * exception during the sleep skips the post.
 */
package com.elvanor.activity;

class RefreshDelayTask implements Runnable {
    final JobSearchRefreshListener owner;

    RefreshDelayTask(JobSearchRefreshListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(1000L);
            owner.activity.runOnUiThread(new RefreshCompleteRunnable(this));
        } catch (Exception exception) {
        }
    }
}
