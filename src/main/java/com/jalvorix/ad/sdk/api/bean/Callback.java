/*
 * Holds one callback instruction read from JSON: a type string, a URL and a long sleep value. It
 * uses literal key names rather than SdkConfig constants.
 */
package com.jalvorix.ad.sdk.api.bean;

import org.json.JSONObject;

public class Callback {
    private String type;
    private String callbackUrl;
    private long sleep;

    public static Callback fromJson(JSONObject obj) {
        if (obj == null) {
            return null;
        }

        Callback callback = new Callback();
        // The key is spelled with a capital B, so a payload that uses callbackUrl leaves the URL
        // as an empty string. sleep is 0 when its key is absent.
        callback.setCallbackUrl(obj.optString("callBackUrl"));
        callback.setSleep(obj.optLong("sleep"));
        callback.setType(obj.optString("type"));

        return callback;
    }

    public Callback() {
        type = "";
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public void setCallbackUrl(String url) {
        callbackUrl = url;
    }

    public long getSleep() {
        return sleep;
    }

    public void setSleep(long value) {
        sleep = value;
    }
}
