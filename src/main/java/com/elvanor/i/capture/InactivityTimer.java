/*
 * Finishes the activity after 5 * 60 = 300 seconds pass without a call to onActivity. Each
 * onActivity call cancels the pending task and schedules a new one on a single scheduler thread.
 * shutdown cancels the pending task and stops the executor, and a later onActivity call then
 * throws RejectedExecutionException.
 */
package com.elvanor.i.capture;

import android.app.Activity;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class InactivityTimer
{
    private final ScheduledExecutorService inactivityExecutor = Executors.newSingleThreadScheduledExecutor(new InactivityThreadFactory());
    private final Activity                 activity;
    private ScheduledFuture<?>             inactivityFuture   = null;
    
    public InactivityTimer(Activity activity)
    {
        this.activity = activity;
        onActivity();
    }
    
    public void onActivity()
    {
        cancelInactivityTimer();
        inactivityFuture = inactivityExecutor.schedule(new FinishListener(activity), 5 * 60L, TimeUnit.SECONDS);
    }
    
    private void cancelInactivityTimer()
    {
        if (inactivityFuture != null)
        {
            // cancel(true) also interrupts the finishing task if it has already started.
            inactivityFuture.cancel(true);
            inactivityFuture = null;
        }
    }
    
    public void shutdown()
    {
        cancelInactivityTimer();
        inactivityExecutor.shutdown();
    }
}
