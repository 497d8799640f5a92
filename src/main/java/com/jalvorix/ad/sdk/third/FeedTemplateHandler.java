/*
 * Hands only JalvoRixFeedTemplate ads to the subclass hook handleFeedTemplate. Any other AdBase is
 * reported back through notifyFailure with code 0 and the same type. reset is empty.
 */
package com.jalvorix.ad.sdk.third;

import com.jalvorix.ad.sdk.AdBase;
import com.jalvorix.ad.sdk.JalvoRixFeedTemplate;

public abstract class FeedTemplateHandler implements AdHandler {

	public final void handle(AdBase adBase, int type) {
		if (adBase instanceof JalvoRixFeedTemplate) {
			handleFeedTemplate((JalvoRixFeedTemplate) adBase, type);
		} else {
			adBase.notifyFailure(type, 0, "object instanceof error");
		}
	}

	protected abstract void handleFeedTemplate(JalvoRixFeedTemplate adBase, int type);

	@Override
	public void reset() {

	}
}
