/*
 * Forwards each call to android.util.Log at the matching level only while the static DEBUG flag is
 * true; DEBUG starts false, so nothing is logged until some caller sets it.
 */
package com.jalvorix.ad.sdk.util;

import android.util.Log;

/**
 * 日志封装类
 */
public class ZCLogger {
    /**
     * Public and mutable, so setting it at runtime changes the behavior of every later logging
     * call.
     */
    public static boolean DEBUG = false;

    public static void e(String tag, String text) {
        if (DEBUG) {
            Log.e(tag, text);
        }
    }

    public static void v(String tag, String text) {
        if (DEBUG) {
            Log.v(tag, text);
        }
    }

    public static void d(String tag, String text) {
        if (DEBUG) {
            Log.d(tag, text);
        }
    }

    public static void i(String tag, String text) {
        if (DEBUG) {
            Log.i(tag, text);
        }
    }

    public static void w(String tag, String text) {
        if (DEBUG) {
            Log.w(tag, text);
        }
    }

}
