package com.jalvorix.ad.sdk.api.bean.wina;

/**
 * Shared details of a batch of ads: the logos and the advertiser icon.
 */
public class WinaAdInfo extends AdLogoInfo {
    private String iconUrl;

    public String getIconUrl() {
        return iconUrl;
    }
}
