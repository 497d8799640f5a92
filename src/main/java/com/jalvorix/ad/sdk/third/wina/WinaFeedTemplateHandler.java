package com.jalvorix.ad.sdk.third.wina;

import android.content.Context;

import com.jalvorix.ad.sdk.AdConfiguration;
import com.jalvorix.ad.sdk.JalvoRixFeedTemplate;
import com.jalvorix.ad.sdk.api.AdTracker;
import com.jalvorix.ad.sdk.api.bean.wina.NativeAdData;
import com.jalvorix.ad.sdk.third.FeedTemplateHandler;
import com.jalvorix.ad.sdk.third.wina.template.BigImageTemplate;
import com.jalvorix.ad.sdk.third.wina.template.BottomTextTemplate;
import com.jalvorix.ad.sdk.third.wina.template.LeftImageRightTextTemplate;
import com.jalvorix.ad.sdk.third.wina.template.LeftTextRightImageTemplate;
import com.jalvorix.ad.sdk.third.wina.template.MultiThreeImageTemplate;
import com.jalvorix.ad.sdk.third.wina.template.TopImageBottomTextTemplate;
import com.jalvorix.ad.sdk.third.wina.template.TopImageBottomTextTemplate2;
import com.jalvorix.ad.sdk.third.wina.template.TopTextBottomImageTemplate;
import com.jalvorix.ad.sdk.third.wina.template.TopTextBottomImageTemplate2;
import com.jalvorix.ad.sdk.third.wina.template.TopTextFloatTemplate;
import com.jalvorix.ad.sdk.third.wina.template.TwoImageTwoTextTemplate;

import java.util.ArrayList;
import java.util.List;

/**
 * Template (express) feed ads from the SDK's own network: each ad is drawn by the template its
 * data names, and the host renders the views it gets in onFeedLoad.
 */
public class WinaFeedTemplateHandler extends FeedTemplateHandler {

    @Override
    protected void handleFeedTemplate(final JalvoRixFeedTemplate feed, final int type) {
        final AdConfiguration config = feed.getConfiguration();
        AdTracker.fetchAd(feed.getContext(), type, config.getCodeId(), config.getAdCount(), new WinaAdsCallback(feed, type) {
            @Override
            void onAds(List<NativeAdData> ads, String iconUrl) {
                List<BaseAdView> views = new ArrayList<>();
                for (final NativeAdData ad : ads) {
                    final BaseAdView view = createView(feed.getContext(), ad, config, type);
                    view.setListener(new WinaCarouselListener() {
                        @Override
                        public void onShow() {
                            feed.reportExposure(type, ad.getAdId());
                        }

                        @Override
                        public void onClick(String url) {
                            feed.reportTemplateClick(type, ad.getAdId());
                        }

                        @Override
                        public void onClose() {
                            feed.reportClosed(view);
                        }

                        /** A template's image failed to load. */
                        public void onError(String message) {
                            feed.reportRenderFail(message);
                        }
                    });
                    views.add(view);
                }
                feed.reportWinaFeedLoad(feed.getContext(), views);
            }
        });
    }

    /** Template 1..11 by the ad's data; without one, three images or more get the three-image template. */
    static BaseAdView createView(Context context, NativeAdData ad, AdConfiguration config, int type) {
        String ratio = ad.getRatio();
        switch (ad.getTemplate()) {
            case 1: return new BigImageTemplate(context, ad, ratio, config, type);
            case 2: return new BottomTextTemplate(context, ad, ratio, config, type);
            case 3: return new LeftImageRightTextTemplate(context, ad, ratio, config, type);
            case 4: return new LeftTextRightImageTemplate(context, ad, ratio, config, type);
            case 5: return new MultiThreeImageTemplate(context, ad, ratio, config, type);
            case 6: return new TopImageBottomTextTemplate(context, ad, ratio, config, type);
            case 7: return new TopImageBottomTextTemplate2(context, ad, ratio, config, type);
            case 8: return new TopTextBottomImageTemplate(context, ad, ratio, config, type);
            case 9: return new TopTextBottomImageTemplate2(context, ad, ratio, config, type);
            case 10: return new TopTextFloatTemplate(context, ad, ratio, config, type);
            case 11: return new TwoImageTwoTextTemplate(context, ad, ratio, config, type);
            default:
                boolean many = ad.getImageUrls() != null && ad.getImageUrls().size() >= 3;
                return many ? new MultiThreeImageTemplate(context, ad, ratio, config, type)
                        : new BigImageTemplate(context, ad, ratio, config, type);
        }
    }
}
