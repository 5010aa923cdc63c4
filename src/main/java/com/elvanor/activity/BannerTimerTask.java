/*
 * Timer task that hands its work to BannerTimerAction on the UI thread, because views may only be
 * changed from that thread.
 */
package com.elvanor.activity;

import java.util.Timer;
import java.util.TimerTask;

class BannerTimerTask extends TimerTask {
    final Timer timer;
    final StartupConfigTask owner;

    BannerTimerTask(StartupConfigTask owner, Timer timer) {
        super();
        this.owner = owner;
        this.timer = timer;
    }

    @Override
    public void run() {
        owner.activity.runOnUiThread(new BannerTimerAction(this));
    }
}
