/*
 * Holds one action entry read from a JSON object: a URL string plus integer delay and duration
 * values, whose units the code does not fix. fromJson builds it in one pass from keys named in
 * SdkConfig.
 */
package com.jalvorix.ad.sdk.api.bean;

import com.jalvorix.ad.sdk.util.SdkConfig;

import org.json.JSONObject;

public class ActionConfig {
    private String url;
    private int delay;
    private int duration;

    /**
     * Returns null for a null object. Otherwise each absent key falls back to the org.json opt
     * default: an empty URL string and 0 for both timings, so the result never signals a missing
     * field.
     */
    public static ActionConfig fromJson(JSONObject obj) {
        if (obj == null) {
            return null;
        }

        ActionConfig config = new ActionConfig();
        config.setUrl(obj.optString(SdkConfig.paramKeyUpperF));
        config.setDelay(obj.optInt(SdkConfig.paramKeyUpperG));
        config.setDuration(obj.optInt(SdkConfig.paramKeyUpperH));
        return config;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getDelay() {
        return delay;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
