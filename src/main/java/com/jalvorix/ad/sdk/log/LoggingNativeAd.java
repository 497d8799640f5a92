package com.jalvorix.ad.sdk.log;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.jalvorix.ad.sdk.JalvoRixDownloadListener;
import com.jalvorix.ad.sdk.JalvoRixImage;
import com.jalvorix.ad.sdk.JalvoRixNative;
import com.jalvorix.ad.sdk.JalvoRixNativeInteractionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A native ad that reports its show (once) and each click to the SDK's logger, and to a second
 * logger when one is given, before the host's listener hears of it.
 */
public class LoggingNativeAd implements JalvoRixNative {
    private final JalvoRixNative wrapped;
    private final AdEventLogger logger;
    private final AdEventLogger clickLogger;
    private boolean shown;

    public LoggingNativeAd(JalvoRixNative wrapped, AdEventLogger logger, AdEventLogger clickLogger) {
        this.wrapped = wrapped;
        this.logger = logger;
        this.clickLogger = clickLogger;
    }

    public static List<JalvoRixNative> wrapNatives(AdLogger logger, List<JalvoRixNative> natives) {
        return wrapNativesWithClick(logger, natives, null);
    }

    public static List<JalvoRixNative> wrapNativesWithClick(AdLogger logger, List<JalvoRixNative> natives, AdEventLogger clickLogger) {
        if (natives == null) {
            return null;
        }
        List<JalvoRixNative> result = new ArrayList<>();
        for (JalvoRixNative ad : natives) {
            result.add(new LoggingNativeAd(ad, logger, clickLogger));
        }
        return result;
    }

    @Override
    public void registerViewForInteraction(@NonNull ViewGroup viewGroup, @Nullable List<View> clickViews,
            final JalvoRixNativeInteractionListener listener) {
        wrapped.registerViewForInteraction(viewGroup, clickViews, new JalvoRixNativeInteractionListener() {
            @Override
            public void onAdShow(JalvoRixNative ad) {
                if (!shown) {
                    shown = true;
                    logger.reportShow();
                    if (clickLogger != null) clickLogger.reportShow();
                }
                if (listener != null) listener.onAdShow(LoggingNativeAd.this);
            }

            @Override
            public void onAdClicked(View view, JalvoRixNative ad) {
                logger.reportClick();
                if (clickLogger != null) clickLogger.reportClick();
                if (listener != null) listener.onAdClicked(view, LoggingNativeAd.this);
            }

            @Override
            public void onAdCreativeClick(View view, JalvoRixNative ad) {
                onAdClicked(view, ad);
            }
        });
    }

    @Override
    public void registerViewForInteraction(@NonNull ViewGroup adLayout, JalvoRixNativeInteractionListener listener) {
        registerViewForInteraction(adLayout, null, listener);
    }

    @Override public String getTitle() { return wrapped.getTitle(); }
    @Override public String getSource() { return wrapped.getSource(); }
    @Override public String getDescription() { return wrapped.getDescription(); }
    @Override public int getId() { return wrapped.getId(); }
    @Override public int getInteractionType() { return wrapped.getInteractionType(); }
    @Override public JalvoRixImage getIcon() { return wrapped.getIcon(); }
    @Override public List<JalvoRixImage> getImageList() { return wrapped.getImageList(); }
    @Override public int getImageMode() { return wrapped.getImageMode(); }
    @Override public String getVideoUrl() { return wrapped.getVideoUrl(); }
    @Override public void setDownloadListener(JalvoRixDownloadListener downloadListener) { wrapped.setDownloadListener(downloadListener); }
}
