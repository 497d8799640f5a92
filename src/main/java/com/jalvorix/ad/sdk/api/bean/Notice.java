/*
 * Wraps a single text string read from one JSON key. An absent key yields an empty string, and a
 * null object yields no Notice at all.
 */
package com.jalvorix.ad.sdk.api.bean;

import com.jalvorix.ad.sdk.util.SdkConfig;

import org.json.JSONObject;

public class Notice {
    private String text;

    public static Notice fromJson(JSONObject obj) {
        if (obj == null) {
            return null;
        }

        Notice notice = new Notice();
        notice.setText(obj.optString(SdkConfig.paramKeyU));
        return notice;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
