package com.torteren.velvivio.web.entity;

import com.torteren.velvivio.config.OrderState;

public class FittingOrderItemObj {
    int id;
    int state;
    int number;
    float total;
    FittingItem fitting;

    public int getId() {
        return id;
    }

    public int getState() {
        return state;
    }

    public int getNumber() {
        return number;
    }

    public FittingItem getFitting() {
        return fitting;
    }

    public String getOrderState() {
        return OrderState.convertState2Str(state);
    }

    public String getTotalStr() {
        return Price.formatYUAN(total);
    }
}
