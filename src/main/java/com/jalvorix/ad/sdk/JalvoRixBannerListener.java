package com.jalvorix.ad.sdk;

public interface JalvoRixBannerListener extends JalvoRixAdListener {
    /**
     * 广告available
     */
    void onAdReady();

    /**
     * 广告关闭
     */
    void onADClosed();
}
