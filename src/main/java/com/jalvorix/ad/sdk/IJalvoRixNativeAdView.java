package com.jalvorix.ad.sdk;

import android.view.ViewGroup;

/**
 * A template (express) feed ad from any network: render() fills getOriginalView(), which the host
 * adds to its layout.
 */
public interface IJalvoRixNativeAdView {
    void render();

    void destroy();

    ViewGroup getOriginalView();
}
