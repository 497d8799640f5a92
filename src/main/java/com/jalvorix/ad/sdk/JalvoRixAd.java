package com.jalvorix.ad.sdk;

import android.content.Context;
import android.view.ViewGroup;

import com.jalvorix.ad.sdk.log.AdLogger;
import com.jalvorix.ad.sdk.third.HandlerFactory;

public class JalvoRixAd<T extends JalvoRixAdListener> extends AdBase<T> {
    JalvoRixAd(ViewGroup container, AdConfiguration configuration, HandlerFactory factory) {
        super(container, configuration, factory);
    }

    JalvoRixAd(Context context, AdConfiguration configuration, HandlerFactory factory) {
        super(context, configuration, factory);
    }

    public void reportShow(int adProvider, String adId) {
        for (JalvoRixAdListener listener : listeners) {
            listener.onAdShown();
        }
        AdLogger adLogger = new AdLogger(getContext(), getConfiguration().getCodeId(), adId, adProvider);
        adLogger.reportShow();
    }

    public void reportClick(int adProvider, String adId) {
        for (JalvoRixAdListener listener : listeners) {
            listener.onAdClick();
        }
        AdLogger adLogger = new AdLogger(getContext(), getConfiguration().getCodeId(), adId, adProvider);
        adLogger.reportClick();
    }
}
