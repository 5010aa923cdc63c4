/*
 * UI-thread step of the splash timer. It leaves for HomeActivity when the pager is on its last
 * banner or there is only one image; otherwise it moves the pager to page 1. It then cancels the
 * timer. It follows the same steps as BannerTimerAction but reaches MainActivity directly instead
 * of through StartupConfigTask.
 */
package com.elvanor.activity;

import android.content.Intent;

class SplashNavigateRunnable implements Runnable {
    final SplashTimerTask task;

    SplashNavigateRunnable(SplashTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.activity.startPager.getCurrentItem() == task.activity.imageUrls.size() - 1) {
            Intent intent = new Intent(task.activity.context, HomeActivity.class);
            intent.putExtra("responceInfo", task.activity.responceInfo);
            task.activity.startActivity(intent);
            task.activity.finish();
        } else {
            if (task.activity.imageViews.length > 1) {
                task.activity.startPager.setCurrentItem(1);
            } else {
                Intent intent = new Intent(task.activity.context, HomeActivity.class);
                intent.putExtra("responceInfo", task.activity.responceInfo);
                task.activity.startActivity(intent);
                task.activity.finish();
            }
        }
        task.timer.cancel();
    }
}
