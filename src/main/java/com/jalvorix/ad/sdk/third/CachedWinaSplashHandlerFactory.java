/*
 * Maps a type code to a WiNaRewardVideoAd handler. Codes 1, 3, 4, 11 and 12 share one instance,
 * created on first use and kept in cachedHandler. Negative codes give null, and any other code
 * gives a fresh instance.
 */
package com.jalvorix.ad.sdk.third;

import com.jalvorix.ad.sdk.AdBase;
import com.jalvorix.ad.sdk.third.wina.WiNaRewardVideoAd;

public class CachedWinaSplashHandlerFactory implements HandlerFactory{

    private WiNaRewardVideoAd cachedHandler;

    @Override
    public AdHandler getHandler(AdBase adBase, int type) {
        switch (type) {
            case 1:
            case 3:
            case 4:

            case 11:
            case 12:
                if (cachedHandler == null) {
                    cachedHandler = new WiNaRewardVideoAd();
                }
                return cachedHandler;
        }

        if (type < 0) {
            return null;
        }

        return new WiNaRewardVideoAd();
    }
}
