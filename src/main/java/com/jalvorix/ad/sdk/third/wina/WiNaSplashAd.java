/*
 * Shows a splash ad through a CountdownAdView that fills the splash container. It is given a
 * timeout of at most 5000 ms, the skip view and the skippable flag. Its listener passes skips to
 * dispatchDismissed, countdown ticks to dispatchADTick and errors to notifyFailure. A successful
 * load reports a show and records the load time, and a click reports a click.
 */
package com.jalvorix.ad.sdk.third.wina;

import android.view.ViewGroup;

import com.jalvorix.ad.sdk.JalvoRixSplash;
import com.jalvorix.ad.sdk.api.AdTracker;
import com.jalvorix.ad.sdk.third.SplashHandler;
import com.jalvorix.ad.sdk.util.ZCLogger;

public class WiNaSplashAd extends SplashHandler {

	@Override
	protected void handleSplash(final JalvoRixSplash splash, final int index) {

		try {
			// Use the configured timeout only when it is positive and below 5 s
			long timeout = 5000;
			// For example, a configured 3000 gives 3000, while 0, a negative value or 8000 gives
			// the default 5000.
			if (splash.getTimeout() > 0 && splash.getTimeout() < 5000) {
				timeout = splash.getTimeout();
			}

			CountdownAdView countdownAdView = new CountdownAdView(splash.getContext(), index,
					splash.getConfiguration().getCodeId(), timeout, splash.getSkipView(), splash.isSkippable());
			countdownAdView.setAdListener(new SkipAdListener() {
				@Override
				public void onSkip() {
					splash.dispatchDismissed(index);
				}

				@Override
				public void onCountdown(int millisUntilFinished) {
					splash.dispatchADTick(millisUntilFinished);
				}

				@Override
				public void onAdError(int errCode, String errMsg) {
					ZCLogger.e("WiNaSplash",
							"onAdFailed--code:" + errCode + "--message:" + errMsg);
					splash.notifyFailure(index, errCode, errMsg);
				}

				@Override
				public void onAdLoaded() {
					// The show is reported as soon as the ad loads; onAdShow is left empty.
					splash.reportShow(index, "");
					AdTracker.recordLoadTime(splash.getContext(), splash.getConfiguration().getCodeId(), System.currentTimeMillis());
				}

				@Override
				public void onAdClick() {
					splash.reportClick(index, "");
				}

				@Override
				public void onAdShow() {

				}

				@Override
				public void onAdClose() {

				}
			});

			ViewGroup viewGroup = splash.getContainer();
			// The container is emptied and the view is attached before loadAd, so the countdown
			// view is in place when loading begins.
			viewGroup.removeAllViews();
			viewGroup.addView(countdownAdView, new ViewGroup.LayoutParams(-1, -1));
			countdownAdView.loadAd();

		} catch (Exception e) {
			e.printStackTrace();
			ZCLogger.e("WiNaSplash",
					"Error--e.getMessage():" + e.getMessage());
			// Failures thrown during setup use code 0, and the message may be null.
			splash.notifyFailure(index, 0, e.getMessage());
		}
	}
}
