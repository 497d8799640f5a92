/*
 * Type code 5 maps to a new GdtTemplateFeedLoader and negative codes map to null. All other codes,
 * including 10, map to a new WinaFeedTemplateHandler, and each call builds a fresh instance.
 */
package com.jalvorix.ad.sdk.third;

import com.jalvorix.ad.sdk.AdBase;
import com.jalvorix.ad.sdk.third.gdt.GdtTemplateFeedLoader;
import com.jalvorix.ad.sdk.third.wina.WinaFeedTemplateHandler;

/**
 * 返回处理类,返回的是信息流广告处理类.
 */
public class UnifiedHandlerFactory implements HandlerFactory {
	@Override
	public AdHandler getHandler(AdBase adBase, int type) {
		switch (type) {
			case 1:
			case 3:
			case 4:
				return new WinaFeedTemplateHandler();
			case 5:
				return new GdtTemplateFeedLoader();
			case 11:
			case 12:
				return new WinaFeedTemplateHandler();
		}

		if (type < 0) {
			return null;
		}

		return new WinaFeedTemplateHandler();
	}


}
