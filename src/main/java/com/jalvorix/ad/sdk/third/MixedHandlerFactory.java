/*
 * Maps type codes to handlers. 5 and 10 each yield a new GdtAdvancedFeedLoader, and negative codes
 * yield null. Every other code yields a new WinaInterstitialHandler, so nothing is reused between
 * calls.
 */
package com.jalvorix.ad.sdk.third;

import com.jalvorix.ad.sdk.AdBase;
import com.jalvorix.ad.sdk.third.gdt.GdtAdvancedFeedLoader;
import com.jalvorix.ad.sdk.third.wina.WinaInterstitialHandler;

/**
 * 返回处理类,返回的是信息流广告处理类.
 */
public class MixedHandlerFactory implements HandlerFactory {
	@Override
	public AdHandler getHandler(AdBase adBase, int type) {
		switch (type) {
			case 1:
			case 3:
			case 4:
				return new WinaInterstitialHandler();
			case 5:
				return new GdtAdvancedFeedLoader();
			case 10:
				return new GdtAdvancedFeedLoader();
			case 11:
			case 12:
				return new WinaInterstitialHandler();
		}

		if (type < 0) {
			return null;
		}

		return new WinaInterstitialHandler();
	}


}
