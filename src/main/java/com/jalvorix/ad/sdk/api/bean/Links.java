/*
 * Groups three URL strings, home, share and help, read from one JSON object under SdkConfig keys.
 * AdResponse.fromJson uses it for its links section.
 */
package com.jalvorix.ad.sdk.api.bean;

import com.jalvorix.ad.sdk.util.SdkConfig;

import org.json.JSONObject;

public class Links {
    private String homeUrl;
    private String shareUrl;
    private String helpUrl;

    public static Links fromJson(JSONObject obj) {
        if (obj == null) {
            return null;
        }

        Links links = new Links();

        // Each setter receives the result of optString, so an absent key is stored as an empty
        // string rather than null.
        links.setHomeUrl(obj.optString(SdkConfig.paramKeyUpperD));
        links.setShareUrl(obj.optString(SdkConfig.paramKeyUpperB));
        links.setHelpUrl(obj.optString(SdkConfig.paramKeyUpperC));

        return links;
    }

    public String getHomeUrl() {
        return homeUrl;
    }

    public void setHomeUrl(String homeUrl) {
        this.homeUrl = homeUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getHelpUrl() {
        return helpUrl;
    }

    public void setHelpUrl(String helpUrl) {
        this.helpUrl = helpUrl;
    }
}
