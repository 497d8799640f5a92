package com.jalvorix.ad.sdk;

import android.view.ViewGroup;

import com.jalvorix.ad.sdk.third.InnerViewHandlerFactory;

public class JalvoRixBanner extends JalvoRixAd<JalvoRixBannerListener> {
    public JalvoRixBanner(ViewGroup container, AdConfiguration configuration) {
        super(container, configuration, new InnerViewHandlerFactory());
    }

    public void notifyAdReady() {
        for (JalvoRixBannerListener listener : listeners) {
            listener.onAdReady();
        }
    }

    public void notifyClosed() {
        for (JalvoRixBannerListener listener : listeners) {
            listener.onADClosed();
        }
    }
}
