// Stand-in for Baidu Mobstat's StatService (analytics not rebuilt): no-ops.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {
    public static void setAppChannel(Context context, String channel, boolean save) {
    }

    public static void setSendLogStrategy(Context context, SendStrategyEnum strategy, int interval, boolean onlyWifi) {
    }

    public static void setSessionTimeOut(int seconds) {
    }

    public static void setDebugOn(boolean debug) {
    }

    public static void onEvent(Context context, String eventId, String label) {
    }
}
