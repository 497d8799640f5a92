package com.torteren.velvivio.web.entity;

import java.util.List;

public class SearchGaiZhuangJian {
    int id;
    String name;
    String biz_name;
    List<String> img_list;
    int price;
    int orig_price;
    int time_price;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBiz_name() {
        return biz_name;
    }

    public List<String> getImg_list() {
        return img_list;
    }

    public int getPrice() {
        return price;
    }

    public int getOrig_price() {
        return orig_price;
    }

    public int getTime_price() {
        return time_price;
    }
}
