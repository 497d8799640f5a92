package com.jalvorix.ad.sdk.api.bean.mapping;

/**
 * A code id mapped onto a third-party network: GDT app id and position id, or InMobi account id
 * and placement id.
 */
public class AdInfo extends com.jalvorix.ad.sdk.api.bean.ad.AdInfo {
    private String appId;
    private String posId;
    private String accountId;
    private String placementId;

    public String getAppId() {
        return appId;
    }

    public String getPosId() {
        return posId;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getPlacementId() {
        return placementId;
    }
}
