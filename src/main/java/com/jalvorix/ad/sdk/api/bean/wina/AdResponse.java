package com.jalvorix.ad.sdk.api.bean.wina;

import com.jalvorix.ad.sdk.util.json.JsonUtil;

import org.json.JSONObject;

import java.util.List;

/**
 * The SDK network's answer for one code id: the view ads (ads.imageAd for banners, countdownAd for
 * splashes, carouselAd for interstitial popups), the feed and carousel ads (list), a rewarded video
 * and, in "refresh", how many minutes a saved answer may be reused (read by AdTracker).
 */
public class AdResponse {
    private String message;
    private Ads ads;
    private List<NativeAdData> list;
    private WinaAdInfo info;
    private RewardVideoAd video;

    public static AdResponse parse(JSONObject obj) {
        return JsonUtil.fromJson(obj, AdResponse.class);
    }

    public String getMessage() { return message; }
    public Ads getAds() { return ads; }
    public List<NativeAdData> getList() { return list; }
    public WinaAdInfo getInfo() { return info; }
    public RewardVideoAd getVideo() { return video; }

    public static class Ads {
        private NativeAdData imageAd;
        private NativeAdData countdownAd;
        private NativeAdData carouselAd;

        public NativeAdData getImageAd() { return imageAd; }
        public NativeAdData getCountdownAd() { return countdownAd; }
        public NativeAdData getCarouselAd() { return carouselAd; }
    }
}
