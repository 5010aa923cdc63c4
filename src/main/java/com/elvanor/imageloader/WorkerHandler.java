/*
 * For each message, hands owner.nextTask() to the executor and then acquires a taskPermits permit,
 * blocking while none is free. BitmapLoadTask releases a permit when it ends, and an
 * InterruptedException here is ignored.
 */
package com.elvanor.imageloader;

import android.os.Handler;
import android.os.Message;

class WorkerHandler extends Handler {

    final LooperThread thread;

    WorkerHandler(LooperThread thread) {
        this.thread = thread;
    }

    @Override
    public void handleMessage(Message msg) {
        thread.owner.executor.execute(thread.owner.nextTask());

        try {
            thread.owner.taskPermits.acquire();
        } catch (InterruptedException e) {}
    }
}
