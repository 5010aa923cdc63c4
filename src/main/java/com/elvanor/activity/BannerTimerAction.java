/*
 * Runs on the UI thread when a start-screen timer fires. On the last banner, or when there is only
 * one image, it opens HomeActivity with the saved response and finishes. Otherwise it moves the
 * pager to page 1. Either way it then cancels the shared timer.
 */
package com.elvanor.activity;

import android.content.Intent;

class BannerTimerAction implements Runnable {
    final BannerTimerTask task;

    BannerTimerAction(BannerTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Compares the pager's page with the last index of imageUrls; with 3 URLs, item 2 ends the
        // splash.
        if (task.owner.activity.startPager.getCurrentItem() == task.owner.activity.imageUrls.size() - 1) {
            Intent intent = new Intent(task.owner.activity.context, HomeActivity.class);
            intent.putExtra("responceInfo", task.owner.activity.responceInfo);
            task.owner.activity.startActivity(intent);
            task.owner.activity.finish();
        } else {
            if (task.owner.activity.imageViews.length > 1) {
                task.owner.activity.startPager.setCurrentItem(1);
            } else {
                Intent intent = new Intent(task.owner.activity.context, HomeActivity.class);
                intent.putExtra("responceInfo", task.owner.activity.responceInfo);
                task.owner.activity.startActivity(intent);
                task.owner.activity.finish();
            }
        }
        // Cancelling the timer drops every task still queued on it.
        task.timer.cancel();
    }
}
