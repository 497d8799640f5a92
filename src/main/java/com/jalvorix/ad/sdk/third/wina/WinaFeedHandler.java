package com.jalvorix.ad.sdk.third.wina;

import android.view.View;
import android.view.ViewGroup;

import com.jalvorix.ad.sdk.AdConfiguration;
import com.jalvorix.ad.sdk.JalvoRixBanner;
import com.jalvorix.ad.sdk.api.AdTracker;
import com.jalvorix.ad.sdk.third.BannerHandler;
import com.jalvorix.ad.sdk.view.ZCAdInnerView;

/**
 * Banner from the SDK's own network: an ImageAdView with a close button in place of whatever the
 * banner's container held, with the SDK's mark over it once shown.
 */
public class WinaFeedHandler extends BannerHandler {
    private ImageAdView adView;

    @Override
    protected void handleBanner(final JalvoRixBanner banner, final int type) {
        reset();
        final ViewGroup container = banner.getContainer();
        for (int i = container.getChildCount() - 1; i >= 0; i--) {
            if (container.getChildAt(i) != banner.getInnerView()) {
                container.removeViewAt(i);
            }
        }
        final AdConfiguration config = banner.getConfiguration();
        final ImageAdView view = new ImageAdView(banner.getContext(), type, config.getCodeId());
        adView = view;
        view.setCloseBtnVisibility(View.VISIBLE);
        view.setAdListener(new WinaAdListener() {
            @Override
            public void onAdShow() {
                banner.notifyAdReady();
            }

            @Override
            public void onAdLoaded() {
                ZCAdInnerView innerView = banner.getInnerView();
                if (innerView != null && container.indexOfChild(innerView) < 0) {
                    container.addView(innerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                banner.reportShow(type, view.getAdId());
                AdTracker.reportExposure(banner.getContext(), config.getCodeId(), type);
            }

            @Override
            public void onAdClick() {
                banner.reportClick(type, view.getAdId());
            }

            @Override
            public void onAdClose() {
                remove(view);
                banner.notifyClosed();
            }

            @Override
            public void onAdError(int errorCode, String errorMsg) {
                remove(view);
                banner.notifyFailure(type, errorCode, errorMsg);
            }
        });
        int width = config.getImgAcceptedWidth();
        int height = config.getImgAcceptedHeight();
        container.addView(view, width > 0 && height > 0 ? new ViewGroup.LayoutParams(width, height)
                : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.loadAd();
    }

    private static void remove(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    @Override
    public void reset() {
        if (adView != null) {
            remove(adView);
            adView = null;
        }
    }
}
