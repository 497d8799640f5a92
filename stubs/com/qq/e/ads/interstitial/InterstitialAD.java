// Stand-in for the Tencent GDT ad SDK: an interstitial that never fills; loadAD answers onNoAD.
package com.qq.e.ads.interstitial;

import android.app.Activity;

import com.qq.e.comm.util.AdError;

public class InterstitialAD {
    private AbstractInterstitialADListener listener;

    public InterstitialAD(Activity activity, String appId, String posId) {
    }

    public void setADListener(AbstractInterstitialADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        AdError.answerLater(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onNoAD(AdError.NO_AD);
                }
            }
        });
    }

    public void show() {
    }

    public void destroy() {
        listener = null;
    }
}
