/*
 * Lazily created singleton that posts Runnables, now or after a delay, to the main thread through
 * one Handler bound to the main Looper.
 */
package com.jalvorix.ad.sdk.util;

import android.os.Handler;
import android.os.Looper;

public class UIThread {

    private final Handler handler = new Handler(Looper.getMainLooper());

    private UIThread() {

    }

    /**
     * The holder class is initialized on the first getInstance call, and JVM class initialization
     * makes that creation thread-safe.
     */
    private static class LazyHolder {
        private static final UIThread instance = new UIThread();
    }

    public static UIThread getInstance() {
        return LazyHolder.instance;
    }

    public void post(Runnable r) {
        if (handler != null) {
            handler.post(r);
        }
    }

    public void postDelayed(Runnable r, long delayMillis) {
        if (handler != null) {
            handler.postDelayed(r, delayMillis);
        }
    }

}
