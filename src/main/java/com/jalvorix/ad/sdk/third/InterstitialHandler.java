package com.jalvorix.ad.sdk.third;

import com.jalvorix.ad.sdk.AdBase;
import com.jalvorix.ad.sdk.JalvoRixInterstital;

public abstract class InterstitialHandler implements AdHandler {

	public final void handle(AdBase adBase, int type) {
		// The cast throws ClassCastException if adBase is not a JalvoRixInterstital; there is no
		// instanceof guard here.
		handleInterstitial((JalvoRixInterstital)adBase, type);
	}

	protected abstract void handleInterstitial(JalvoRixInterstital adBase, int type);

}
