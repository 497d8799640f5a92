/*
 * Maps one group entry from JSON: a list of keyword strings, a title and an icon string.
 * AdGroupList.fromJson builds one per array element.
 */
package com.jalvorix.ad.sdk.api.bean;

import com.jalvorix.ad.sdk.util.SdkConfig;
import com.jalvorix.ad.sdk.util.json.JsonUtil;

import java.util.List;

import org.json.JSONObject;

public class Group {
    private List<String> keywords;
    private String title;
    private String icon;

    public static Group fromJson(JSONObject obj) {
        if (obj == null) {
            return null;
        }

        Group group = new Group();
        // Keywords go through JsonUtil.toStringList, which receives null when the key is missing
        // or not an array. Title and icon default to empty strings.
        group.setKeywords(JsonUtil.toStringList(obj.optJSONArray(SdkConfig.paramKeyAu)));
        group.setTitle(obj.optString(SdkConfig.paramKeyAt));
        group.setIcon(obj.optString(SdkConfig.paramKeyAs));
        return group;
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public void setKeywords(List<String> keywords) {
        this.keywords = keywords;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
