/*
 * Picks a splash handler by type code. 5 gives GdtSplashAd, 8 gives InmobiSplash and negative
 * codes give null. Any other code, listed or not, gives WiNaSplashAd, and each call constructs a
 * new handler.
 */
package com.jalvorix.ad.sdk.third;

import com.jalvorix.ad.sdk.AdBase;
import com.jalvorix.ad.sdk.third.gdt.GdtSplashAd;
import com.jalvorix.ad.sdk.third.inmobi.InmobiSplash;
import com.jalvorix.ad.sdk.third.wina.WiNaSplashAd;

/**
 * 返回处理类,返回的是多适配开屏广告处理类.
 */
public class MultiHandlerFactory implements HandlerFactory {
	@Override
	public AdHandler getHandler(AdBase adBase, int type) {
		switch (type) {
			case 1:
			case 3:
			case 4:
				return new WiNaSplashAd();
			case 5:
				return new GdtSplashAd();
			case 11:
			case 12:
				return new WiNaSplashAd();
			case 8:
				return new InmobiSplash();
		}

		if (type < 0) {
			return null;
		}

		return new WiNaSplashAd();
	}


}
