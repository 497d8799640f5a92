/*
 * Picks a handler by type code. 5 yields a new GdtFeed and negative codes yield null. Every other
 * code, including 1, 3, 4, 10, 11 and 12, yields a new WinaFeedAdvancedHandler, and no instance is
 * reused.
 */
package com.jalvorix.ad.sdk.third;

import com.jalvorix.ad.sdk.AdBase;
import com.jalvorix.ad.sdk.third.gdt.GdtFeed;
import com.jalvorix.ad.sdk.third.wina.WinaFeedAdvancedHandler;

/**
 * 返回处理类,返回的是信息流广告处理类.
 */
public class GdtHandlerFactory implements HandlerFactory {
	@Override
	public AdHandler getHandler(AdBase adBase, int type) {
		switch (type) {
			case 1:
			case 3:
			case 4:
				return new WinaFeedAdvancedHandler();
			case 5:
				return new GdtFeed();
			case 10:
				return new WinaFeedAdvancedHandler();
			case 11:
			case 12:
				return new WinaFeedAdvancedHandler();
		}

		if (type < 0) {
			return null;
		}

		return new WinaFeedAdvancedHandler();
	}


}
