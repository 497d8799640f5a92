package com.jalvorix.ad.sdk.api.bean.ad;

/**
 * An ad's id and the URL its show and click events are reported to.
 */
public class AdInfo {
    private String adId;
    private String reportUrl;

    public String getAdId() {
        return adId;
    }

    public String getReportUrl() {
        return reportUrl;
    }
}
