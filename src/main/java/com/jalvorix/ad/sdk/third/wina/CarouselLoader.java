package com.jalvorix.ad.sdk.third.wina;

import android.content.Context;

import com.jalvorix.ad.sdk.api.APICallback;
import com.jalvorix.ad.sdk.api.AdTracker;
import com.jalvorix.ad.sdk.api.bean.wina.AdResponse;
import com.jalvorix.ad.sdk.util.CollectionUtil;

/**
 * Loads the ads of a carousel slot from the SDK's own network.
 */
public class CarouselLoader {
    private final Context context;
    private final int index;
    private final String codeId;
    private CarouselListener listener;

    public CarouselLoader(Context context, int index, String codeId) {
        this.context = context;
        this.index = index;
        this.codeId = codeId;
    }

    public void setListener(CarouselListener listener) {
        this.listener = listener;
    }

    public void load() {
        AdTracker.fetchAd(context, index, codeId, 5, new APICallback<AdResponse>() {
            @Override
            public void onSuccess(AdResponse response) {
                if (listener == null) {
                    return;
                }
                if (response == null || CollectionUtil.isEmpty(response.getList())) {
                    listener.onError(0, response == null ? "no ad" : "no ad: " + response.getMessage());
                } else {
                    listener.onLoaded(response.getList(), response.getInfo());
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                if (listener != null) {
                    listener.onError(errorCode, message);
                }
            }
        });
    }
}
