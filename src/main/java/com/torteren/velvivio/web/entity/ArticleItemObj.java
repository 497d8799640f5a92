package com.torteren.velvivio.web.entity;

public class ArticleItemObj {
    int id;
    String title;
    String cover;
    Designer nr;
    String city_name;
    String modi_car_name;
    int modi_car_series_id;
    String modi_class_name;
    int favor_num;
    int share_num;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public Designer getNr() {
        return nr;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getModi_car_name() {
        return modi_car_name;
    }

    public int getModi_car_series_id() {
        return modi_car_series_id;
    }

    public String getModi_class_name() {
        return modi_class_name;
    }

    public int getFavor_num() {
        return favor_num;
    }

    public int getShare_num() {
        return share_num;
    }
}
