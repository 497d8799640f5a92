package com.torteren.velvivio.web.entity;

/**
 * create_time is epoch seconds as a decimal string.
 */
public class CaseItemObj {
    int id;
    int item_type;
    String title;
    String cover;
    Designer nr;
    String city_name;
    String modi_car_name;
    int modi_car_series_id;
    String modi_class_name;
    int favor_num;
    int share_num;
    String create_time;

    public int getId() {
        return id;
    }

    public int getItem_type() {
        return item_type;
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

    public void setNr(Designer nr) {
        this.nr = nr;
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

    public String getCreate_time() {
        return create_time;
    }
}
