package com.jalvorix.ad.sdk;

import android.content.Context;

import com.jalvorix.ad.sdk.log.AdEventLogger;
import com.jalvorix.ad.sdk.log.AdLogger;
import com.jalvorix.ad.sdk.log.LoggingNativeAd;
import com.jalvorix.ad.sdk.third.GdtHandlerFactory;

import java.util.List;

/**
 * 信息流广告
 */
public class JalvoRixFeed extends AdBase<JalvoRixFeedListener> {
    public JalvoRixFeed(Context context, AdConfiguration configuration) {
        super(context, configuration, new GdtHandlerFactory());
    }

    public void reportFeedLoad(int adProvider, List<JalvoRixNative> source) {
        AdLogger adLogger = new AdLogger(getContext(), getConfiguration().getCodeId(), adProvider);
        List<JalvoRixNative> ads = LoggingNativeAd.wrapNatives(adLogger, source);
        for (JalvoRixFeedListener listener : listeners) {
            listener.onFeedLoad(ads);
        }
    }

    public void reportFeedLoadWithOptions(int adProvider, String adId, List<JalvoRixNative> source, AdEventLogger clickLogger) {
        AdLogger adLogger = new AdLogger(getContext(), getConfiguration().getCodeId(), adId, adProvider);
        List<JalvoRixNative> ads = LoggingNativeAd.wrapNativesWithClick(adLogger, source, clickLogger);
        for (JalvoRixFeedListener listener : listeners) {
            listener.onFeedLoad(ads);
        }
    }
}
