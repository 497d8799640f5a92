/*
 * Picks popup-ad handlers by type code. 5 gives GdtInterstitialLoader, 10 gives
 * GdtUnifiedInterstitialLoader and negative codes give null. Every other code gives a new
 * WinaLunboHandler, and no handler is cached between calls.
 */
package com.jalvorix.ad.sdk.third;

import com.jalvorix.ad.sdk.AdBase;
import com.jalvorix.ad.sdk.third.gdt.GdtInterstitialLoader;
import com.jalvorix.ad.sdk.third.gdt.GdtUnifiedInterstitialLoader;
import com.jalvorix.ad.sdk.third.wina.WinaLunboHandler;

/**
 * 返回处理类,返回的是弹窗广告处理类.
 */
public class ViewHandlerFactory implements HandlerFactory {
	@Override
	public AdHandler getHandler(AdBase adBase, int type) {
		switch (type) {
			case 1:
			case 3:
			case 4:
				return new WinaLunboHandler();
			case 5:
				return new GdtInterstitialLoader();
			case 10:
				return new GdtUnifiedInterstitialLoader();
			case 11:
			case 12:
				return new WinaLunboHandler();
		}

		if (type < 0) {
			return null;
		}

		return new WinaLunboHandler();
	}


}
