/*
 * Adapts a BaseAdView to IJalvoRixNativeAdView: render binds it, destroy empties it and drops the
 * reference, and getOriginalView exposes it.
 */
package com.jalvorix.ad.sdk.third.wina;

import android.view.ViewGroup;

import com.jalvorix.ad.sdk.IJalvoRixNativeAdView;

public class WiNaNativeAdView implements IJalvoRixNativeAdView {

    private BaseAdView container;

    @Override
    public void render() {
        if (container != null) {
            container.bindView();
        }


    }

    @Override
    public void destroy() {
        if (container != null) {
            if (container.getChildCount() > 0) {
                container.removeAllViews();
            }
        }
        // Cleared after destroy, so later render calls do nothing and getOriginalView returns
        // null.
        container = null;
    }

    @Override
    public ViewGroup getOriginalView() {
        return container;
    }


    public void setContainer(BaseAdView container) {
        this.container = container;
    }
}
