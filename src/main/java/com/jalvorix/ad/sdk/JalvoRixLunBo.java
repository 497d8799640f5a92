package com.jalvorix.ad.sdk;

import android.view.ViewGroup;

import com.jalvorix.ad.sdk.third.WinaWHandlerFactory;

public class JalvoRixLunBo extends JalvoRixAd<JalvoRixLunBoListener> { //轮播
    public JalvoRixLunBo(ViewGroup viewGroup, AdConfiguration adConfiguration) {
        super(viewGroup, adConfiguration, new WinaWHandlerFactory());
    }

    /**
     * Uses the common onAdShown callback, because JalvoRixLunBoListener declares none of its own.
     */
    public void notifyAdShown() {
        for (JalvoRixAdListener listener : listeners) {
            listener.onAdShown();
        }
    }
}
