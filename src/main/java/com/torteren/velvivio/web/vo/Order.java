package com.torteren.velvivio.web.vo;

import java.util.List;

/**
 * A voucher order; create_time is epoch seconds as a decimal string.
 */
public class Order {
    int id;
    String code;
    String name;
    int number;
    float total_price;
    String create_time;
    String refund_url;
    boolean expired;
    CaseVoucher voucher;
    List<VoucherItem> voucher_code_list;

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public int getNumber() {
        return number;
    }

    public float getTotal_price() {
        return total_price;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getRefund_url() {
        return refund_url;
    }

    public boolean isExpired() {
        return expired;
    }

    public CaseVoucher getVoucher() {
        return voucher;
    }

    public List<VoucherItem> getVoucher_code_list() {
        return voucher_code_list;
    }
}
