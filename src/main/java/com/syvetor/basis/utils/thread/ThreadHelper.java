/*
 * Chooses where a Runnable runs: on the main thread through one shared Handler, or in the
 * background on a new thread or a shared cached pool.
 */
package com.syvetor.basis.utils.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadHelper {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The cached pool reuses idle threads and creates new ones without a fixed limit.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    // 已在主线程时直接执行，否则投递到主线程
    public static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public static void runOnMainDelayed(Runnable runnable, long delayMillis) {
        // Always posts, even when called on the main thread, so the runnable runs no earlier than
        // delayMillis from now.
        mainHandler.postDelayed(runnable, delayMillis);
    }

    /**
     * @param newThread true: 在新线程中执行；false: 在共用的线程池中执行
     */
    public static void runInThread(Runnable runnable, boolean newThread) {
        if (newThread) {
            new Thread(runnable).start();
        } else {
            executor.execute(runnable);
        }
    }
}
