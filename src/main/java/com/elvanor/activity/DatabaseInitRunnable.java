/*
 * Runnable that logs a start message under the activity's log tag, then builds a DbInitializer for
 * MainActivity and calls init().
 */
package com.elvanor.activity;

import com.elvanor.storage.DbInitializer;
import com.elvanor.util.AppConfig;

class DatabaseInitRunnable implements Runnable {
    final MainActivity activity;

    DatabaseInitRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AppConfig.logError(activity.logTag, "=========开始插库==========");
        new DbInitializer(activity).init();
    }
}
