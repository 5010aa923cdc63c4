/*
 * Loads local image files into ImageViews. loadImage tags the view with the path. It shows a
 * cached bitmap at once through displayHandler, or else queues a BitmapLoadTask. Every queued task
 * pings workerHandler once, and nextTask hands tasks out from the front (FIFO) or the back (LIFO).
 * getImageSize and decodeBitmap scale a file down to roughly its view's size, and cacheBitmap
 * stores the result. The pool and taskPermits are both sized by threadCount.
 */
package com.elvanor.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

/**
 * 本地图片加载器: decodes files at the size of their view on a pool of threads, keeps the bitmaps
 * in memory and shows them on the UI thread. One shared instance.
 */
public class ImageLoader {

    private static ImageLoader instance;

    WorkerHandler workerHandler;
    BitmapDisplayHandler displayHandler;
    ExecutorService executor;
    /**
     * Starts with no permits, so addTask waits here until a permit is released.
     */
    final Semaphore handlerReady = new Semaphore(0);
    Semaphore taskPermits;

    private BitmapLruCache memoryCache;
    private final LinkedList<Runnable> tasks = new LinkedList<Runnable>();
    private final QueueType queueType;

    private ImageLoader(int threadCount, QueueType queueType) {
        // A null queue type falls back to LIFO, so the newest request is served first.
        this.queueType = queueType == null ? QueueType.LIFO : queueType;
        new LooperThread(this).start();
        // The cache budget is an eighth of maxMemory(), e.g. 33554432 for a 268435456-byte heap.
        memoryCache = new BitmapLruCache(this, (int) (Runtime.getRuntime().maxMemory() / 8));
        executor = Executors.newFixedThreadPool(threadCount);
        taskPermits = new Semaphore(threadCount);
    }

    /**
     * Only the first call's arguments count. Later calls get the same loader whatever threadCount
     * and queueType they pass.
     */
    public static synchronized ImageLoader getInstance(int threadCount, QueueType queueType) {
        if (instance == null) {
            instance = new ImageLoader(threadCount, queueType);
        }
        return instance;
    }

    /** 加载 path 处的图片到 imageView */
    public void loadImage(String path, ImageView imageView) {
        // The tag is set before either branch, so it always names the path most recently asked for
        // on this view.
        imageView.setTag(path);
        if (displayHandler == null) {
            displayHandler = new BitmapDisplayHandler(this);
        }
        Bitmap bitmap = memoryCache.get(path);
        if (bitmap != null) {
            ImageMessage msg = new ImageMessage(this);
            msg.bitmap = bitmap;
            msg.imageView = imageView;
            msg.url = path;
            // A cache hit still goes through the handler as message 0, rather than setting the
            // image directly.
            displayHandler.obtainMessage(0, msg).sendToTarget();
        } else {
            addTask(new BitmapLoadTask(this, imageView, path));
        }
    }

    private synchronized void addTask(Runnable task) {
        if (workerHandler == null) {
            // Waits only while workerHandler is still null. Once it is set, later calls skip the
            // semaphore.
            handlerReady.acquireUninterruptibly();
        }
        tasks.add(task);
        // One empty message per queued task, so the worker side gets one message for each task.
        workerHandler.sendEmptyMessage(0);
    }

    synchronized Runnable nextTask() {
        // removeFirst and removeLast throw NoSuchElementException on an empty list, so this must
        // follow an addTask that queued something.
        return queueType == QueueType.FIFO ? tasks.removeFirst() : tasks.removeLast();
    }

    static ImageSize getImageSize(ImageLoader owner, ImageView imageView) {
        ImageSize size = new ImageSize(owner);
        DisplayMetrics metrics = imageView.getContext().getResources().getDisplayMetrics();
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        int width = imageView.getWidth();
        int height = imageView.getHeight();
        // Falls back from the measured size to the layout params, then to the screen size. E.g. a
        // view not yet laid out, with width MATCH_PARENT (-1), gets widthPixels. Both results are
        // always positive.
        if (width <= 0 && lp != null) {
            width = lp.width;
        }
        if (height <= 0 && lp != null) {
            height = lp.height;
        }
        size.width = width > 0 ? width : metrics.widthPixels;
        size.height = height > 0 ? height : metrics.heightPixels;
        return size;
    }

    static Bitmap decodeBitmap(ImageLoader owner, String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Integer ratios, the larger one wins, never below 1. E.g. a 4000x3000 file for a
        // 1080x1920 view gives max(3, 1) = 3.
        options.inSampleSize = Math.max(1, Math.max(options.outWidth / width, options.outHeight / height));
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    static void cacheBitmap(ImageLoader owner, String path, Bitmap bitmap) {
        // The first bitmap stored for a path is kept, and a later decode of the same path is
        // dropped.
        if (bitmap != null && owner.memoryCache.get(path) == null) {
            owner.memoryCache.put(path, bitmap);
        }
    }

    static Bitmap resolveCachePath(ImageLoader owner, String path) {
        return owner.memoryCache.get(path);
    }
}
