package com.torteren.velvivio.web.vo;

public class AppAds {
    String name;
    String description;
    String icon;
    String link;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    public String getLink() {
        return link;
    }
}
