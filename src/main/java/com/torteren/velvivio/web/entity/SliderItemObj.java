package com.torteren.velvivio.web.entity;

public class SliderItemObj {
    int id;
    int type;
    String cover;
    String wap;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getCover() {
        return cover;
    }

    public String getWap() {
        return wap;
    }
}
