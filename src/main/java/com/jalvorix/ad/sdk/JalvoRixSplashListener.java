package com.jalvorix.ad.sdk;

public interface JalvoRixSplashListener extends JalvoRixAdListener {
    /** The splash has ended (skipped or timed out); the host goes on to its own screen. */
    void onDismissed();

    /** Seconds left before the splash ends. */
    void onADTick(int seconds);
}
