/*
 * Passes only JalvoRixFeedAdvanced ads on to the subclass hook handleFeedAdvanced. Any other
 * AdBase instead gets notifyFailure with the same type and code 0. reset does nothing here.
 */
package com.jalvorix.ad.sdk.third;

import com.jalvorix.ad.sdk.AdBase;
import com.jalvorix.ad.sdk.JalvoRixFeedAdvanced;

public abstract class FeedAdvancedHandler implements AdHandler {

	public final void handle(AdBase adBase, int type) {
		if (adBase instanceof JalvoRixFeedAdvanced) {
			handleFeedAdvanced((JalvoRixFeedAdvanced) adBase, type);
		} else {
			adBase.notifyFailure(type, 0, "object instanceof error");
		}

	}

	protected abstract void handleFeedAdvanced(JalvoRixFeedAdvanced adBase, int type);

	@Override
	public void reset() {

	}
}
