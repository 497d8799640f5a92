package com.jalvorix.ad.sdk;

import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.jalvorix.ad.sdk.log.AdLogger;
import com.jalvorix.ad.sdk.third.UnifiedHandlerFactory;
import com.jalvorix.ad.sdk.third.gdt.GdtExpressAdView;
import com.jalvorix.ad.sdk.third.wina.BaseAdView;
import com.jalvorix.ad.sdk.third.wina.WiNaNativeAdView;

import java.util.ArrayList;
import java.util.List;

public class JalvoRixFeedTemplate extends AdBase<JalvoRixFeedTemplateListener> {
    public JalvoRixFeedTemplate(Context context, AdConfiguration configuration) {
        super(context, configuration, new UnifiedHandlerFactory());
    }

    public void reportGdtFeedLoad(Context context, List<NativeExpressADView> source) {
        List<IJalvoRixNativeAdView> viewList = new ArrayList<>();
        if (source != null && !source.isEmpty()) {
            for (final NativeExpressADView view : source) {
                GdtExpressAdView gdt = new GdtExpressAdView();
                gdt.setExpressView(view);
                viewList.add(gdt);
            }
        }

        for (JalvoRixFeedTemplateListener listener : listeners) {
            listener.onFeedLoad(viewList);
        }
    }

    public void reportWinaFeedLoad(Context context, List<BaseAdView> source) {
        List<IJalvoRixNativeAdView> viewList = new ArrayList<>();
        if (source != null && !source.isEmpty()) {
            for (BaseAdView view : source) {
                WiNaNativeAdView gdt = new WiNaNativeAdView();
                gdt.setContainer(view);
                viewList.add(gdt);
            }
        }

        for (JalvoRixFeedTemplateListener listener : listeners) {
            listener.onFeedLoad(viewList);
        }
    }

    public void reportRenderFail(String message) {
        for (JalvoRixFeedTemplateListener listener : listeners) {
            listener.onRenderFail(message);
        }
    }

    public void reportClosed(ViewGroup container) {
        for (JalvoRixFeedTemplateListener listener : listeners) {
            listener.onADClosed(container);
        }
    }

    public void reportExposure(int adProvider, String adId) {
        for (JalvoRixFeedTemplateListener listener : listeners) {
            listener.onADExposure();
        }
        AdLogger adLogger = new AdLogger(getContext(), getConfiguration().getCodeId(), adId, adProvider);
        adLogger.reportShow();
    }

    public void reportTemplateClick(int adProvider, String adId) {
        for (JalvoRixFeedTemplateListener listener : listeners) {
            listener.onADClicked();
        }
        AdLogger adLogger = new AdLogger(getContext(), getConfiguration().getCodeId(), adId, adProvider);
        adLogger.reportClick();
    }

}
