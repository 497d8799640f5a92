/*
 * Adapts one NativeAdData to the JalvoRixNative interface. The text, video and image getters read
 * adData, while the id, the source text and the icon come from fixed values or the constructor.
 * registerViewForInteraction reports the impression and makes the whole container clickable. A
 * click opens the ad target, notifies the listener and fires the click tracking URLs.
 */
package com.jalvorix.ad.sdk.third.wina;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.jalvorix.ad.sdk.JalvoRixDownloadListener;
import com.jalvorix.ad.sdk.JalvoRixImage;
import com.jalvorix.ad.sdk.JalvoRixNative;
import com.jalvorix.ad.sdk.JalvoRixNativeInteractionListener;
import com.jalvorix.ad.sdk.api.AdTracker;
import com.jalvorix.ad.sdk.api.bean.wina.NativeAdData;
import com.jalvorix.ad.sdk.third.UrlImage;
import com.jalvorix.ad.sdk.util.AdIntents;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps one NativeAdData as a JalvoRixNative. Every instance made by createNativeAds shares the
 * same position and iconUrl.
 */
public class WiNaNativeAd implements JalvoRixNative {

    /**
     * Makes the impression report happen once per instance, even if views are registered more than
     * once.
     */
    private boolean exposed = false;
    private NativeAdData adData;
    private JalvoRixNativeInteractionListener interactionListener;
    private Context context;
    private int position;
    private String iconUrl;
    /**
     * The most recently registered container, which is passed back in onAdClicked.
     */
    private View adView;

    public WiNaNativeAd(Context context, NativeAdData adData, int position, String iconUrl) {
        this.context = context;
        this.adData = adData;
        this.position = position;
        this.iconUrl = iconUrl;
    }

    @Override
    public int getId() {
        return -1;
    }

    @Override
    public String getTitle() {
        return adData.getTitle();
    }

    @Override
    public String getDescription() {
        return adData.getDesc();
    }

    @Override
    public String getSource() {
        return "示例广告";
    }

    @Override
    public JalvoRixImage getIcon() {
        // Built from the constructor's iconUrl, not from adData.
        return UrlImage.create(iconUrl);
    }

    @Override
    public List<JalvoRixImage> getImageList() {
        return UrlImage.createList(getImageUrls());
    }

    @Override
    public String getVideoUrl() {
        return adData.getVideoUrl();
    }

    /**
     * Returns a new list on each call: the ad's image URL list when it is present and non-empty,
     * otherwise the single image URL, otherwise an empty list. For example, a null list with
     * imageUrl x gives [x].
     */
    private List<String> getImageUrls() {
        List<String> imageUrls = new ArrayList<>();
        if (adData.getImageUrls() != null) {
            imageUrls.addAll(adData.getImageUrls());
        }
        if (imageUrls.isEmpty() && !TextUtils.isEmpty(adData.getImageUrl())) {
            imageUrls.add(adData.getImageUrl());
        }
        return imageUrls;
    }

    /**
     * Does nothing; the listener is not stored.
     */
    @Override
    public void setDownloadListener(JalvoRixDownloadListener downloadListener) {

    }

    @Override
    public int getInteractionType() {
        // Maps ad interaction type 1 to 2 and 2 to 4; any other value gives -1.
        int interactionType = adData.getInteractionType();
        switch (interactionType) {
            case 1:
                return 2;
            case 2:
                return 4;
            default:
                return -1;
        }
    }

    @Override
    public int getImageMode() {
        // A video URL wins with 5. Otherwise, 1 or 2 images give 3, 3 or more give 4, and none
        // gives 0. So two image URLs and no video give 3.
        if (!TextUtils.isEmpty(getVideoUrl())) {
            return 5;
        }

        List<String> imageUrls = getImageUrls();
        int size = imageUrls == null ? 0 : imageUrls.size();
        if (size >= 1 && size <= 2) {
            return 3;
        } else if (size >= 3) {
            return 4;
        } else {
            return 0;
        }
    }

    @Override
    public void registerViewForInteraction(@NonNull ViewGroup container, JalvoRixNativeInteractionListener interactionListener) {
        registerViewForInteraction(container, null, interactionListener);
    }

    /**
     * clickableViews is ignored, and the container's own click listener is replaced. The listener
     * is stored before notifyAdShow, so it receives onAdShow on the first registration.
     */
    @Override
    public void registerViewForInteraction(@NonNull ViewGroup container, @Nullable List<View> clickableViews,
            JalvoRixNativeInteractionListener interactionListener) {
        adView = container;
        this.interactionListener = interactionListener;
        notifyAdShow();
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the target without a network check and passes the ad title.
                AdIntents.openAdTarget(context, adData.getClickUrl(), adData.getTitle(), adData.getDeepLinkUrl(), adData.getFallbackUrl(),
                        position);
                notifyAdClicked();
            }
        });
    }

    private void notifyAdShow() {
        if (exposed) {
            return;
        }

        exposed = true;
        if (interactionListener != null) {
            interactionListener.onAdShow(this);
        }
        trackUrls(adData.getImpressionUrls());
    }

    private void notifyAdClicked() {
        if (interactionListener != null) {
            interactionListener.onAdClicked(adView, this);
        }
        trackUrls(adData.getClickUrls());
    }

    private void trackUrls(List<String> urls) {
        if (urls == null) {
            return;
        }

        for (String url : urls) {
            AdTracker.track(context, url);
        }
    }

    public static List<JalvoRixNative> createNativeAds(Context context, List<NativeAdData> adDataList, int position, String iconUrl) {
        // Returns null, not an empty list, for null or empty input.
        if (adDataList == null || adDataList.isEmpty()) {
            return null;
        }

        List<JalvoRixNative> adList = new ArrayList<>();
        for (NativeAdData adData : adDataList) {
            adList.add(new WiNaNativeAd(context, adData, position, iconUrl));
        }
        return adList;
    }
}
