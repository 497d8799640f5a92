/*
 * Static shortcuts that send show, click and show-failure events for an AdInfo through
 * AdTracker.report, with the caller choosing the type code.
 */
package com.jalvorix.ad.sdk.log.report;

import android.content.Context;
import android.text.TextUtils;

import com.jalvorix.ad.sdk.api.AdTracker;
import com.jalvorix.ad.sdk.api.bean.ad.AdInfo;

public class ReportHelper {

    public static void reportNoticeCallback(Context ctx, AdInfo adInfo, int type) {
        sendReport(ctx, adInfo, "app_noticeUrl_callback", type);
    }

    public static void reportUserClick(Context ctx, AdInfo adInfo, int type) {
        sendReport(ctx, adInfo, "app_user_click", type);
    }

    public static void reportNoticeCallbackFail(Context ctx, AdInfo adInfo, int type) {
        sendReport(ctx, adInfo, "app_noticeUrl_callback_fail", type);
    }

    /**
     * Returns without reporting when adInfo is null or its report URL is null or empty, so callers
     * need no checks of their own.
     */
    private static void sendReport(Context ctx, AdInfo adInfo, String event, int type) {
        if (adInfo == null) {
            return;
        }
        if (TextUtils.isEmpty(adInfo.getReportUrl())) {
            return;
        }
        AdTracker.report(ctx, type, adInfo.getAdId(), adInfo.getReportUrl(), event);
    }

}
