/*
 * Runs a looper thread for DecodeHandler. getHandler waits on a one-count latch until run has
 * created the handler, so other threads do not receive the handler before it exists.
 */
package com.elvanor.i.capture;

import android.os.Handler;
import android.os.Looper;

import com.elvanor.activity.CaptureBarActivity;

import java.util.concurrent.CountDownLatch;

final class DecodeThread extends Thread
{
    
    CaptureBarActivity	activity;
    private Handler handler;
    private final CountDownLatch handlerInitLatch;
    
    DecodeThread(CaptureBarActivity activity)
    {
        this.activity = activity;
        handlerInitLatch = new CountDownLatch(1);
    }
    
    Handler getHandler()
    {
        try
        {
            handlerInitLatch.await();
        }
        catch (InterruptedException ie)
        {
            // ignored; the handler is returned as it is
        }
        return handler;
    }
    
    @Override
    public void run()
    {
        // prepare must run on this thread before the handler is built, so that the handler binds
        // to this thread's queue.
        Looper.prepare();
        handler = new DecodeHandler(activity);
        handlerInitLatch.countDown();
        Looper.loop();
    }
    
}
