package com.jalvorix.ad.sdk.third.wina;

import com.jalvorix.ad.sdk.AdBase;
import com.jalvorix.ad.sdk.api.APICallback;
import com.jalvorix.ad.sdk.api.AdTracker;
import com.jalvorix.ad.sdk.api.bean.wina.AdResponse;
import com.jalvorix.ad.sdk.api.bean.wina.NativeAdData;
import com.jalvorix.ad.sdk.api.bean.wina.WinaAdInfo;
import com.jalvorix.ad.sdk.util.CollectionUtil;

import java.util.List;

/**
 * Answer of a feed request to the SDK's own network: hands the ads on, or fails the strategy
 * position so the next network is tried.
 */
abstract class WinaAdsCallback extends APICallback<AdResponse> {
    private final AdBase<?> adBase;
    private final int type;

    WinaAdsCallback(AdBase<?> adBase, int type) {
        this.adBase = adBase;
        this.type = type;
    }

    abstract void onAds(List<NativeAdData> ads, String iconUrl);

    @Override
    public void onSuccess(AdResponse response) {
        if (response == null || CollectionUtil.isEmpty(response.getList())) {
            adBase.notifyFailure(type, 0, response == null ? "no ad" : "no ad: " + response.getMessage());
            return;
        }
        WinaAdInfo info = response.getInfo();
        AdTracker.markLoaded(adBase.getContext(), adBase.getConfiguration().getCodeId(), type);
        onAds(response.getList(), info == null ? null : info.getIconUrl());
    }

    @Override
    public void onFailure(int errorCode, String message) {
        adBase.notifyFailure(type, errorCode, message);
    }
}
