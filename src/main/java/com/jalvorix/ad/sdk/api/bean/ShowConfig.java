/*
 * Holds a title plus duration and delay integers read from JSON under SdkConfig keys.
 * AdResponse.fromJson uses it for its show section.
 */
package com.jalvorix.ad.sdk.api.bean;

import com.jalvorix.ad.sdk.util.SdkConfig;

import org.json.JSONObject;

public class ShowConfig {
    private String title;
    private int duration;
    private int delay;

    /**
     * Returns null for a null object. Otherwise the title defaults to an empty string and both
     * integers to 0, with no check that delay or duration is non-negative.
     */
    public static ShowConfig fromJson(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        ShowConfig config = new ShowConfig();
        config.setTitle(obj.optString(SdkConfig.paramKeyUpperU));
        config.setDuration(obj.optInt(SdkConfig.paramKeyUpperT));
        config.setDelay(obj.optInt(SdkConfig.paramKeyUpperS));
        return config;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getDelay() {
        return delay;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }
}
