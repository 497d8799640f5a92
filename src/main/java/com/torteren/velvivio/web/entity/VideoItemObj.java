package com.torteren.velvivio.web.entity;

public class VideoItemObj {
    int id;
    int type;
    String title;
    String cover;
    String wap;
    String city_name;
    String modi_car_name;
    String modi_class_name;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getWap() {
        return wap;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getModi_car_name() {
        return modi_car_name;
    }

    public String getModi_class_name() {
        return modi_class_name;
    }
}
