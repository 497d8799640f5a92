package com.jalvorix.ad.sdk;

import android.content.Context;

import com.jalvorix.ad.sdk.log.AdEventLogger;
import com.jalvorix.ad.sdk.log.AdLogger;
import com.jalvorix.ad.sdk.log.advanced.NativeAdvancedReportWrapper;
import com.jalvorix.ad.sdk.log.advanced.JalvoRixNativeAdvanced;
import com.jalvorix.ad.sdk.third.MixedHandlerFactory;

import java.util.List;

/**
 * 高级信息流广告，区别于模版信息流 {@link JalvoRixFeedTemplate}
 */
public class JalvoRixFeedAdvanced extends AdBase<JalvoRixFeedAdvancedListener> {
    public JalvoRixFeedAdvanced(Context context, AdConfiguration configuration) {
        super(context, configuration, new MixedHandlerFactory());
    }

    /**
     * @param nativeAdvancedAdArray 包装后作为{@link JalvoRixFeedAdvancedListener#onFeedLoad(List)}回调入参
     */
    public void reportAdvancedFeedLoad(int adProvider, List<JalvoRixNativeAdvanced> nativeAdvancedAdArray) {
        AdLogger adLogger = new AdLogger(getContext(), getConfiguration().getCodeId(), adProvider);
        nativeAdvancedAdArray = NativeAdvancedReportWrapper.wrapAll(adLogger, nativeAdvancedAdArray);
        for (JalvoRixFeedAdvancedListener listener : listeners) {
            listener.onFeedLoad(nativeAdvancedAdArray);
        }
    }

    /**
     * @param nativeAdvancedAdArray 包装后作为{@link JalvoRixFeedAdvancedListener#onFeedLoad(List)}回调入参
     */
    public void reportAdvancedFeedLoadWithOptions(int adProvider, String adPlacement, List<JalvoRixNativeAdvanced> nativeAdvancedAdArray, AdEventLogger clickLogger) {
        AdLogger adLogger = new AdLogger(getContext(), getConfiguration().getCodeId(), adPlacement, adProvider);
        nativeAdvancedAdArray = NativeAdvancedReportWrapper.wrapAllWithSecondary(adLogger, nativeAdvancedAdArray, clickLogger);
        for (JalvoRixFeedAdvancedListener listener : listeners) {
            listener.onFeedLoad(nativeAdvancedAdArray);
        }
    }
}
