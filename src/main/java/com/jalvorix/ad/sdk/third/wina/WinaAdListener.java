/*
 * Callbacks for the lifecycle of one ad: loaded, error with a code and message, shown, clicked and
 * closed.
 */
package com.jalvorix.ad.sdk.third.wina;

public interface WinaAdListener {

    public void onAdLoaded();

    public void onAdError(int errorCode, String errorMsg);

    public void onAdShow();

    public void onAdClick();

    public void onAdClose();
}
