package com.jalvorix.ad.sdk;

import android.content.Context;

import com.jalvorix.ad.sdk.api.AdTracker;
import com.jalvorix.ad.sdk.api.bean.wina.RewardVideoAd;

import java.util.List;

/**
 * Holds the native media ad being played and turns the player's, end card's and download's
 * events into the ad's tracking calls (RewardVideoAd.getTrackUrls(event)) and the host's
 * JalvoRixNativeMediaListener callbacks.
 */
public class ZCMediaHost {
    private static final ZCMediaHost INSTANCE = new ZCMediaHost();

    private JalvoRixNativeMedia nativeMedia;

    public static ZCMediaHost getInstance() {
        return INSTANCE;
    }

    public void setNativeMedia(JalvoRixNativeMedia nativeMedia) {
        this.nativeMedia = nativeMedia;
    }

    public JalvoRixNativeMedia getNativeMedia() {
        return nativeMedia;
    }

    private void track(Context context, RewardVideoAd ad, String event) {
        List<String> urls = ad == null ? null : ad.getTrackUrls(event);
        if (urls != null) {
            for (String url : urls) {
                AdTracker.track(context, url);
            }
        }
    }

    // player
    public void reportPlay(Context c, RewardVideoAd ad) { track(c, ad, "play"); }

    public void notifyVideoStart(Context c, RewardVideoAd ad) {
        track(c, ad, "start");
        if (nativeMedia != null) nativeMedia.dispatchVideoStart();
    }

    public void notifyVideoComplete(Context c, RewardVideoAd ad) {
        track(c, ad, "complete");
        if (nativeMedia != null) nativeMedia.dispatchVideoEnd();
    }

    public void notifyVideoError(Context c, RewardVideoAd ad, String msg) {
        track(c, ad, "error");
        if (nativeMedia != null) nativeMedia.dispatchFailed(0, msg);
    }

    public void notifyVideoClose(Context c, RewardVideoAd ad) { track(c, ad, "close"); }
    public void notifyAdClick(Context c, RewardVideoAd ad) { track(c, ad, "click"); }

    // end card
    public void reportPageShow(Context c, RewardVideoAd ad) { track(c, ad, "page_show"); }
    public void reportPageClose(Context c, RewardVideoAd ad) { track(c, ad, "page_close"); }
    public void notifyPageClose(Context c, RewardVideoAd ad) { track(c, ad, "page_close"); }
    public void onRewardComplete(Context c, RewardVideoAd ad) { track(c, ad, "reward"); }

    // advertised app
    public void notifyAppOpen(Context c, RewardVideoAd ad) { track(c, ad, "app_open"); }
    public void reportActivation(Context c, RewardVideoAd ad) { track(c, ad, "activation"); }

    public void onDownloadClick(Context c, RewardVideoAd ad) {
        track(c, ad, "click");
        if (nativeMedia != null) nativeMedia.dispatchDownloadClick();
    }
    public void onDownloadStart(Context c, RewardVideoAd ad) { track(c, ad, "download_start"); }
    public void onDownloadRequested(Context c, RewardVideoAd ad) { track(c, ad, "download_request"); }
    public void onDownloadComplete(Context c, RewardVideoAd ad) { track(c, ad, "download_complete"); }
    public void onDownloadFailed(Context c, RewardVideoAd ad, String msg) { track(c, ad, "download_fail"); }
    public void onInstallCompleted(Context c, RewardVideoAd ad) { track(c, ad, "install"); }
}
