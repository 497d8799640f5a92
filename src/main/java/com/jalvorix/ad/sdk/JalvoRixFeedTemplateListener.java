package com.jalvorix.ad.sdk;

import android.view.ViewGroup;

import java.util.List;

public interface JalvoRixFeedTemplateListener extends AdEventListener {
    /**
     * 广告类型：模版信息流
     *
     * @param ads - {@link IJalvoRixNativeAdView} 封装了各渠道的广告视图，如 {@link com.qq.e.ads.nativ.NativeExpressADView }
     */
    void onFeedLoad(List<IJalvoRixNativeAdView> ads);

    /**
     * 广告渲染失败回调
     *
     * @param message -
     */
    void onRenderFail(String message);

    /**
     * 广告模版样式曝光回调
     */
    void onADExposure();

    /**
     * 广告模版样式点击回调
     */
    void onADClicked();

    /**
     * 广告模版样式关闭回调
     *
     * @param container -
     */
    void onADClosed(ViewGroup container);
}
