/*
 * Implements JalvoRixNativeInteractionListener with show, click and creative-click callbacks that
 * all do nothing.
 */
package com.jalvorix.ad.sdk;

import android.view.View;

public class EmptyNativeInteractionListener implements JalvoRixNativeInteractionListener {
    @Override
    public void onAdShow(JalvoRixNative ad) {

    }

    @Override
    public void onAdClicked(View view, JalvoRixNative ad) {

    }

    @Override
    public void onAdCreativeClick(View view, JalvoRixNative ad) {
    }
}
