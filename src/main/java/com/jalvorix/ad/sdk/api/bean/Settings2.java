/*
 * Parses a small settings object, an interval and two flags, from JSON text or from a JSONObject
 * that is already built, using literal key names.
 */
package com.jalvorix.ad.sdk.api.bean;

import android.text.TextUtils;

import org.json.JSONObject;

public class Settings2 {
    private int interval;
    private boolean data;
    private boolean enabled;

    /**
     * Returns null for null or empty text and for text that is not a JSON object, printing the
     * stack trace instead of throwing. NameValue.toSettings relies on this to turn a bad value
     * into null.
     */
    public static Settings2 parse(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        try {
            return Settings2.fromJson(new JSONObject(content));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Settings2 fromJson(JSONObject obj) {
        if (obj == null) {
            return null;
        }

        Settings2 settings = new Settings2();

        // Each flag is false and interval is 0 when its key is absent. optBoolean also accepts the
        // strings true and false.
        settings.setData(obj.optBoolean("data"));
        settings.setEnabled(obj.optBoolean("enabled"));
        settings.setInterval(obj.optInt("interval"));

        return settings;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public boolean getData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
