package com.torteren.velvivio.utils;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtil {

    /**
     * Runs the task on the main thread after the given delay in milliseconds.
     */
    public static void runInUIThread(Runnable task, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMillis);
    }
}
