package com.jalvorix.ad.sdk.third.wina;

import com.jalvorix.ad.sdk.JalvoRixFeed;
import com.jalvorix.ad.sdk.api.AdTracker;
import com.jalvorix.ad.sdk.api.bean.wina.NativeAdData;
import com.jalvorix.ad.sdk.third.FeedHandler;

import java.util.List;

/**
 * Native feed ads (JalvoRixFeed) from the SDK's own network.
 */
public class WinaFeedAdvancedHandler extends FeedHandler {

    @Override
    protected void handleFeed(final JalvoRixFeed feed, final int type) {
        AdTracker.fetchAd(feed.getContext(), type, feed.getConfiguration().getCodeId(), feed.getConfiguration().getAdCount(),
                new WinaAdsCallback(feed, type) {
                    @Override
                    void onAds(List<NativeAdData> ads, String iconUrl) {
                        feed.reportFeedLoad(type, WiNaNativeAd.createNativeAds(feed.getContext(), ads, type, iconUrl));
                    }
                });
    }
}
