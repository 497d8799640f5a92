package com.jalvorix.ad.sdk.third.wina;

import com.jalvorix.ad.sdk.api.bean.wina.NativeAdData;
import com.jalvorix.ad.sdk.api.bean.wina.WinaAdInfo;

import java.util.List;

public interface CarouselListener {
    void onLoaded(List<NativeAdData> ads, WinaAdInfo adInfo);

    void onError(int errCode, String errMsg);
}
