/*
 * Prepares a Looper and creates owner.workerHandler on it. Only then does it release handlerReady,
 * so code waiting on that semaphore finds the handler already set before Looper.loop blocks this
 * thread.
 */
package com.elvanor.imageloader;

import android.annotation.SuppressLint;
import android.os.Looper;

class LooperThread extends Thread {

    final ImageLoader owner;

    LooperThread(ImageLoader owner) {
        this.owner = owner;
    }

    @Override
    @SuppressLint("HandlerLeak")
    public void run() {
        Looper.prepare();

        owner.workerHandler = new WorkerHandler(this);
        owner.handlerReady.release();

        Looper.loop();
    }
}
