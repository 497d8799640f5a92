package com.jalvorix.ad.sdk.api.bean.wina;

/**
 * The network logo and the "ad" label images shown over an ad.
 */
public class AdLogoInfo {
    private String logoUrl;
    private String adTextUrl;

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getAdTextUrl() {
        return adTextUrl;
    }
}
