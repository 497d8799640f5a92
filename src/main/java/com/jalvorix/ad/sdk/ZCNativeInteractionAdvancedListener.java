package com.jalvorix.ad.sdk;

import com.jalvorix.ad.sdk.log.advanced.JalvoRixNativeAdvanced;

public interface ZCNativeInteractionAdvancedListener {
    void onAdShow(JalvoRixNativeAdvanced ad);

    void onAdClicked(JalvoRixNativeAdvanced ad);

    void onADError(int code, String msg);
}
