/*
 * A single method that maps an ad and its numeric type code to the handler that processes it.
 */
package com.jalvorix.ad.sdk.third;

import com.jalvorix.ad.sdk.AdBase;

/**
 * 此类用来返回广告处理类.
 */
public interface HandlerFactory {
	AdHandler getHandler(AdBase adBase, int type);

}
