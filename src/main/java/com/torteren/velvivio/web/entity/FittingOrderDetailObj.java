package com.torteren.velvivio.web.entity;

import com.torteren.velvivio.utils.DateUtils;

import java.util.List;

/**
 * create_time and pay_time are epoch seconds as decimal strings.
 */
public class FittingOrderDetailObj {
    int id;
    String code;
    String name;
    int state;
    int number;
    float price;
    float total;
    String create_time;
    String pay_time;
    boolean can_refund;
    AddrObj addr;
    FittingItem fitting;
    List<OrderStatusListItem> status_list;

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public int getState() {
        return state;
    }

    public int getNumber() {
        return number;
    }

    public boolean isCan_refund() {
        return can_refund;
    }

    public AddrObj getAddr() {
        return addr;
    }

    public void setAddr(AddrObj addr) {
        this.addr = addr;
    }

    public FittingItem getFitting() {
        return fitting;
    }

    public List<OrderStatusListItem> getStatus_list() {
        return status_list;
    }

    public String getPriceStr() {
        return Price.formatYUAN(price);
    }

    public String getTotalStr() {
        return Price.formatYUAN(total);
    }

    public String getCreateDateTime() {
        return create_time == null ? "" : DateUtils.format(create_time, "yyyy-MM-dd HH:mm");
    }

    public String getPayDateTime() {
        return pay_time == null || pay_time.isEmpty() ? "" : DateUtils.format(pay_time, "yyyy-MM-dd HH:mm");
    }
}
