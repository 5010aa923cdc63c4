/*
 * Timer task that posts SplashNavigateRunnable to the UI thread, holding the activity and the
 * timer that the runnable cancels.
 */
package com.elvanor.activity;

import java.util.Timer;
import java.util.TimerTask;

class SplashTimerTask extends TimerTask {
    final MainActivity activity;
    final Timer timer;

    SplashTimerTask(MainActivity activity, Timer timer) {
        super();
        this.activity = activity;
        this.timer = timer;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new SplashNavigateRunnable(this));
    }
}
