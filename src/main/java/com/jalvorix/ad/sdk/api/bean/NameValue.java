/*
 * Holds a name and value string pair read from JSON, as stored in BannerList entries.
 */
package com.jalvorix.ad.sdk.api.bean;

import com.jalvorix.ad.sdk.util.SdkConfig;

import org.json.JSONObject;

public class NameValue {
    private String name;
    private String value;

    public static NameValue fromJson(JSONObject obj) {
        if (obj == null) {
            return null;
        }

        NameValue nameValue = new NameValue();
        nameValue.setName(obj.optString(SdkConfig.paramKeyY));
        nameValue.setValue(obj.optString(SdkConfig.paramKeyZ));

        return nameValue;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Treats the value as embedded JSON text and parses it with Settings2.parse. An empty value,
     * including one from an absent key, and text that is not a JSON object both give null.
     */
    public Settings2 toSettings() {
        return Settings2.parse(getValue());
    }
}
