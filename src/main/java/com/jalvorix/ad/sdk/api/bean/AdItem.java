/*
 * Maps one ad entry from a JSON object onto plain fields: six strings, an integer type and a list
 * of tag strings. fromJson reads every field with an opt getter, so a non-null object always
 * yields a fully built item. AdPage.fromJson calls it once per element of its ad array.
 */
package com.jalvorix.ad.sdk.api.bean;

import com.jalvorix.ad.sdk.util.SdkConfig;
import com.jalvorix.ad.sdk.util.json.JsonUtil;

import java.util.List;

import org.json.JSONObject;

public class AdItem {
    private String title;
    private String author;
    private String cover;
    private String link;
    private String summary;
    private String source;
    /**
     * An integer taken from JSON with no range check; an explicit 0 and an absent key both give 0.
     */
    private int type;
    private List<String> tags;

    /**
     * Returns null only for a null object. Missing string keys come back as empty strings and a
     * missing type as 0. The tags come from JsonUtil.toStringList, which is handed null when the
     * tag key is absent or not an array.
     */
    public static AdItem fromJson(JSONObject obj) {
        if (obj == null) {
            return null;
        }

        AdItem item = new AdItem();
        item.setTitle(obj.optString(SdkConfig.paramKeyAl));
        item.setAuthor(obj.optString(SdkConfig.paramKeyAm));
        item.setCover(obj.optString(SdkConfig.paramKeyAk));
        item.setSource(obj.optString(SdkConfig.paramKeyAh));
        item.setType(obj.optInt(SdkConfig.paramKeyAg));
        item.setLink(obj.optString(SdkConfig.paramKeyAi));
        item.setSummary(obj.optString(SdkConfig.paramKeyAj));
        item.setTags(JsonUtil.toStringList(obj.optJSONArray(SdkConfig.paramKeyAn)));

        return item;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
