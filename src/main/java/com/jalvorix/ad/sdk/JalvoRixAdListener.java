package com.jalvorix.ad.sdk;

public interface JalvoRixAdListener extends AdEventListener {
    /**
     * 广告展示
     */
    void onAdShown();

    /**
     * 广告点击
     */
    void onAdClick();
}
