/*
 * Turns AdEventLogger show and click events into AdTracker.report calls with type 2 and a fixed
 * event name, using the ad id and report URL of one AdInfo. The value-carrying methods do nothing,
 * so only the plain show and click events send anything.
 */
package com.jalvorix.ad.sdk.log.report;

import android.content.Context;
import android.text.TextUtils;

import com.jalvorix.ad.sdk.api.AdTracker;
import com.jalvorix.ad.sdk.api.bean.ad.AdInfo;
import com.jalvorix.ad.sdk.log.AdEventLogger;

public class ApiReportTracker implements AdEventLogger {

    private Context context;
    private AdInfo adInfo;

    public ApiReportTracker(Context context, AdInfo adInfo) {
        this.context = context;
        this.adInfo = adInfo;
    }

    @Override
    public void reportShow() {
        sendReport("app_noticeUrl_callback");
    }

    @Override
    public void reportClick() {
        sendReport("app_user_click");
    }

    /**
     * Drops the event silently when there is no AdInfo or its report URL is empty; unlike
     * ReportHelper, the type is always 2.
     */
    private void sendReport(String event) {
        if (adInfo == null) {
            return;
        }
        if (TextUtils.isEmpty(adInfo.getReportUrl())) {
            return;
        }
        AdTracker.report(context, 2, adInfo.getAdId(), adInfo.getReportUrl(), event);
    }

    @Override
    public void reportShowValue(String imageUrl, int shopItemId) {
        // do nothing
    }

    @Override
    public void reportClickValue(String imageUrl, int shopItemId) {
        // do nothing
    }
}
