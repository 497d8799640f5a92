package com.jalvorix.ad.sdk.third.wina;

import com.jalvorix.ad.sdk.api.bean.wina.RewardVideoAd;

public interface RewardVideoListener {
    void onLoaded(RewardVideoAd ad);

    void onError(int errCode, String errMsg);
}
