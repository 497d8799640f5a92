/*
 * Process-wide singleton that holds the app id and ad logo location behind chained setters;
 * setAppId also hands the id to AdTracker.
 */
package com.jalvorix.ad.sdk;

import android.content.Context;

import com.jalvorix.ad.sdk.api.AdTracker;

public enum  JalvoRixSDK {


    INSTANCE;

    private String appId;
    /**
     * Stays -1 until setAdLogoLocation is called.
     */
    private int location = -1;

    public String getAppId() {
        return appId;
    }
    public int getAdLogoLocation(){
        return location;
    }

    public JalvoRixSDK setAppId(Context context, String appId) {
        this.appId = appId;
        AdTracker.setAppId(context, appId);
        return this;
    }


    public JalvoRixSDK setAdLogoLocation(int location){
        this.location = location;
        return this;
    }

    public String getSDKVersion() {
        return "3.4.4";
    }
}
