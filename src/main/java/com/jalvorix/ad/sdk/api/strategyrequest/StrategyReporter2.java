package com.jalvorix.ad.sdk.api.strategyrequest;

import android.content.Context;

import com.jalvorix.ad.sdk.api.Urls;
import com.jalvorix.ad.sdk.api.bean.AdRequest;
import com.jalvorix.ad.sdk.api.net.Request;

/**
 * Reports what became of a wake notification: shown for a source (report), and whether the
 * opened app was running afterwards (reportStatus: 1 running, 3 not).
 */
public class StrategyReporter2 {

    public static void report(Context context, String source, int status) {
        send(context, "wake_show", "source", source, status);
    }

    public static void reportStatus(Context context, String notificationId, int status) {
        send(context, "wake_status", "nid", notificationId, status);
    }

    private static void send(Context context, String event, String key, String value, int status) {
        String body = new AdRequest(context).put("event", event).put(key, value).put("status", status).toQuery();
        new Request<>(Urls.event(), body, null, null).start();
    }
}
