package com.torteren.velvivio.web.entity;

public class FittingItem {
    int id;
    String name;
    String cover;
    Price cur_price_obj;
    Price orig_price_obj;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public Price getCur_price_obj() {
        return cur_price_obj;
    }

    public Price getOrig_price_obj() {
        return orig_price_obj;
    }
}
