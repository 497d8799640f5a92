/*
 * Hands out inner-view ad handlers and keeps one ZCAdInnerView plus one reusable handler per case
 * group across calls. Only the first getHandler call builds the view, from that call's ad context,
 * and attaches it to that ad. Later ads get no view set here.
 */
package com.jalvorix.ad.sdk.third;

import com.jalvorix.ad.sdk.AdBase;
import com.jalvorix.ad.sdk.third.gdt.GdtBanner;
import com.jalvorix.ad.sdk.third.gdt.GdtUnifiedBanner;
import com.jalvorix.ad.sdk.third.wina.WinaFeedHandler;
import com.jalvorix.ad.sdk.view.ZCAdInnerView;

/**
 * 返回处理类,返回的是内部View广告处理类.
 */
public class InnerViewHandlerFactory implements HandlerFactory {
	private ZCAdInnerView innerView;
	private WinaFeedHandler winaFeedHandler; //可复用的返回的广告处理类,winaSDK实现
	private GdtBanner gdtBannerHandler; //可用的返回的广告处理类,GDTSDK实现
	private GdtUnifiedBanner gdtNativeHandler; //可用的返回的广告处理类,GDTSDK实现

	public InnerViewHandlerFactory() {
	}

	@Override
	public AdHandler getHandler(AdBase adBase, int type) {
		if (innerView == null) {
			innerView = new ZCAdInnerView(adBase.getContext());
			adBase.setInnerView(innerView);
		}
		switch (type) {
			case 1:
			case 3:
			case 4:
			case 11:
			case 12: {
				if (winaFeedHandler == null) {
					winaFeedHandler = new WinaFeedHandler();
				}
				return winaFeedHandler;
			}
			case 5: {
				if (gdtBannerHandler == null) {
					gdtBannerHandler = new GdtBanner();
				}
				return gdtBannerHandler;
			}
			case 10: {
				if (null == gdtNativeHandler) {
					gdtNativeHandler = new GdtUnifiedBanner();
				}
				return gdtNativeHandler;
			}
		}

		if (type < 0) {
			return null;
		}

		// Unlisted non-negative codes, such as 7, get a new WinaFeedHandler on each call rather
		// than the cached winaFeedHandler.
		return new WinaFeedHandler();
	}


}
