package com.elvanor.imageloader;

/** Queue type. */
public enum QueueType {

    /**
     * FIFO serves the oldest queued request first, LIFO the newest.
     */
    FIFO, LIFO
}
