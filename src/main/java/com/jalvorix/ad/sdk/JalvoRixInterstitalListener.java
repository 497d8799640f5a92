/*
 * Callbacks for JalvoRixInterstital: notifyAdReady calls onAdReady, and notifyAdClosed calls
 * onADClosed.
 */
package com.jalvorix.ad.sdk;

public interface JalvoRixInterstitalListener extends JalvoRixAdListener {
    void onAdReady();

    void onADClosed();
}
