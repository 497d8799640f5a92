package com.torteren.velvivio.web.entity;

public class AdItemObj {
    String title;
    String cover;
    String wap;

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getWap() {
        return wap;
    }
}
