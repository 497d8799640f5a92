package com.jalvorix.ad.sdk.third;

import com.jalvorix.ad.sdk.AdBase;
import com.jalvorix.ad.sdk.JalvoRixSplash;

public abstract class SplashHandler implements AdHandler {

	public final void handle(AdBase adBase, int type) {
		// The cast throws ClassCastException if adBase is not a JalvoRixSplash; there is no
		// instanceof guard here.
		handleSplash((JalvoRixSplash)adBase, type);
	}

	protected abstract void handleSplash(JalvoRixSplash adBase, int type);

	@Override
	public void reset() {

	}
}
