package com.torteren.velvivio.web.vo;

public class VoucherOrder {
    int id;
    String name;
    float total_fee;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public float getTotal_fee() {
        return total_fee;
    }
}
