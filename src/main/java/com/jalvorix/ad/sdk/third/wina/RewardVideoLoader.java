package com.jalvorix.ad.sdk.third.wina;

import android.content.Context;

import com.jalvorix.ad.sdk.api.APICallback;
import com.jalvorix.ad.sdk.api.AdTracker;
import com.jalvorix.ad.sdk.api.bean.wina.AdResponse;

/**
 * Loads the rewarded video of a slot from the SDK's own network.
 */
public class RewardVideoLoader {
    private final Context context;
    private final int index;
    private final String codeId;
    private RewardVideoListener listener;

    public RewardVideoLoader(Context context, int index, String codeId) {
        this.context = context;
        this.index = index;
        this.codeId = codeId;
    }

    public void setListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        AdTracker.fetchAd(context, index, codeId, new APICallback<AdResponse>() {
            @Override
            public void onSuccess(AdResponse response) {
                if (listener == null) {
                    return;
                }
                if (response == null || response.getVideo() == null) {
                    listener.onError(0, "no video ad");
                } else {
                    listener.onLoaded(response.getVideo());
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
