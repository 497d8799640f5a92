/*
 * Returns null for every ad and type code, so callers get no handler.
 */
package com.jalvorix.ad.sdk.third;

import com.jalvorix.ad.sdk.AdBase;

public class NullHandlerFactory implements HandlerFactory {
	@Override
	public AdHandler getHandler(AdBase adBase, int type) {
		return null;
	}


}
