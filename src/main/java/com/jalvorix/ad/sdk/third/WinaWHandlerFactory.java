/*
 * Returns a new WiNaCarouselAd for every non-negative type code and null for negative codes. The
 * listed cases lead to the same result as the fallback.
 */
package com.jalvorix.ad.sdk.third;

import com.jalvorix.ad.sdk.AdBase;
import com.jalvorix.ad.sdk.third.wina.WiNaCarouselAd;

// 轮播广告处理类
public class WinaWHandlerFactory implements HandlerFactory {
    @Override
    public AdHandler getHandler(AdBase adBase, int type) {
        switch (type) {
            case 1:
            case 3:
            case 4:
                return new WiNaCarouselAd();
            case 11:
            case 12:
                return new WiNaCarouselAd();
        }

        if (type < 0) {
            return null;
        }

        return new WiNaCarouselAd();
    }

}
