package com.jalvorix.ad.sdk.third.wina;

import com.jalvorix.ad.sdk.JalvoRixFeedAdvanced;
import com.jalvorix.ad.sdk.api.AdTracker;
import com.jalvorix.ad.sdk.api.bean.wina.NativeAdData;
import com.jalvorix.ad.sdk.third.FeedAdvancedHandler;

import java.util.List;

/**
 * Advanced native feed ads (JalvoRixFeedAdvanced) from the SDK's own network.
 */
public class WinaInterstitialHandler extends FeedAdvancedHandler {

    @Override
    protected void handleFeedAdvanced(final JalvoRixFeedAdvanced feed, final int type) {
        AdTracker.fetchAd(feed.getContext(), type, feed.getConfiguration().getCodeId(), feed.getConfiguration().getAdCount(),
                new WinaAdsCallback(feed, type) {
                    @Override
                    void onAds(List<NativeAdData> ads, String iconUrl) {
                        feed.reportAdvancedFeedLoad(type, WinaNativeAd.wrapAds(feed.getContext(), ads, type, iconUrl));
                    }
                });
    }
}
