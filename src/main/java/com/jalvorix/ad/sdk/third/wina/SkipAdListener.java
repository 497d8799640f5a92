package com.jalvorix.ad.sdk.third.wina;

/**
 * Listener for CountdownAdView. onSkip fires at most once, on a skip tap or when the countdown
 * ends.
 */
public interface SkipAdListener extends WinaAdListener {

    /**
     * Ad skip
     */
    void onSkip();

    /**
     * Countdown tick with the remaining seconds
     */
    void onCountdown(int countdown);
}
