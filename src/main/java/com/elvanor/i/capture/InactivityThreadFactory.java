package com.elvanor.i.capture;

import java.util.concurrent.ThreadFactory;

/**
 * Makes the inactivity timer's thread a daemon, so a pending timer never keeps the process alive.
 */
final class InactivityThreadFactory implements ThreadFactory
{
    public Thread newThread(Runnable runnable)
    {
        Thread thread = new Thread(runnable);
        thread.setDaemon(true);
        return thread;
    }
}
