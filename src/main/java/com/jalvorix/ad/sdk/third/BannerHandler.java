package com.jalvorix.ad.sdk.third;

import com.jalvorix.ad.sdk.AdBase;
import com.jalvorix.ad.sdk.JalvoRixBanner;

public abstract class BannerHandler implements AdHandler {

	/**
	 * The cast throws ClassCastException if adBase is not a JalvoRixBanner; there is no instanceof
	 * guard here.
	 */
	public final void handle(AdBase adBase, int type) {
		handleBanner((JalvoRixBanner)adBase, type);
	}

	protected abstract void handleBanner(JalvoRixBanner adBase, int type);

}
