package com.jalvorix.ad.sdk;

import android.view.View;

public interface JalvoRixNativeInteractionListener {
    void onAdShow(JalvoRixNative ad);

    void onAdClicked(View view, JalvoRixNative ad);

    void onAdCreativeClick(View view, JalvoRixNative ad);
}
