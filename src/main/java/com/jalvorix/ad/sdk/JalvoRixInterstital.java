/*
 * Ad subtype of JalvoRixAd created with a ViewHandlerFactory. Its two notify methods broadcast
 * ready and closed events by calling the matching callback on each listener in the inherited
 * listeners collection.
 */
package com.jalvorix.ad.sdk;

import android.content.Context;

import com.jalvorix.ad.sdk.third.ViewHandlerFactory;

public class JalvoRixInterstital extends JalvoRixAd<JalvoRixInterstitalListener> { //插屏
    public JalvoRixInterstital(Context context, AdConfiguration adConfiguration) {
        super(context, adConfiguration, new ViewHandlerFactory());
    }

    public void notifyAdReady() {
        for (JalvoRixInterstitalListener listener : listeners) {
            listener.onAdReady();
        }
    }

    public void notifyAdClosed() {
        for (JalvoRixInterstitalListener listener : listeners) {
            listener.onADClosed();
        }
    }
}
