package com.torteren.velvivio.web.entity;

public class PictureItem {
    String link;
    String description;

    public String getLink() {
        return link;
    }

    public String getDescription() {
        return description;
    }
}
