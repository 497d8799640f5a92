package com.jalvorix.ad.sdk.api.bean.wina.content;

/**
 * An ad placed among the content feed entries.
 */
public class WAdItem extends WContentItem.Entry {
    private String description;
    private String imageUrl;

    public String getDescription() { return description; }
    public String getImageUrl() { return imageUrl; }
}
