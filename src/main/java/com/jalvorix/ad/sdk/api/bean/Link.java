/*
 * Holds one label and URL pair read from JSON; Display2.fromJson builds its items from these.
 */
package com.jalvorix.ad.sdk.api.bean;

import com.jalvorix.ad.sdk.util.SdkConfig;

import org.json.JSONObject;

public class Link {
    private String label;
    private String url;

    /**
     * Returns null for a null object; otherwise either missing key yields an empty string, never
     * null.
     */
    public static Link fromJson(JSONObject obj) {
        if (obj == null) {
            return null;
        }

        Link link = new Link();
        link.setLabel(obj.optString(SdkConfig.paramKeyUpperP));
        link.setUrl(obj.optString(SdkConfig.paramKeyUpperQ));

        return link;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
