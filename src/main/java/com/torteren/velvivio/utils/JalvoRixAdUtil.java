package com.torteren.velvivio.utils;

import android.app.Activity;

import com.jalvorix.ad.sdk.AdConfiguration;
import com.jalvorix.ad.sdk.JalvoRixInterstital;

public class JalvoRixAdUtil {

    private static final String INTERSTITIAL_CODE_ID = "YOUR_INTERSTITIAL_CODE_ID";

    /**
     * Starts loading the interstitial ad for a detail screen; the ad shows itself once loaded.
     * The caller destroys the returned ad when the screen ends.
     */
    public static JalvoRixInterstital showInterstital(Activity activity) {
        AdConfiguration configuration = new AdConfiguration.Builder()
                .setCodeId(INTERSTITIAL_CODE_ID)
                .build();
        JalvoRixInterstital interstital = new JalvoRixInterstital(activity, configuration);
        interstital.loadAd();
        return interstital;
    }
}
