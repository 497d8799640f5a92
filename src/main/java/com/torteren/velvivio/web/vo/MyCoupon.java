package com.torteren.velvivio.web.vo;

import java.util.List;

public class MyCoupon {
    String name;
    CaseVoucher voucher;
    int voucher_code_count;
    List<VoucherItem> voucher_code_list;

    public String getName() {
        return name;
    }

    public CaseVoucher getVoucher() {
        return voucher;
    }

    public int getVoucher_code_count() {
        return voucher_code_count;
    }

    public List<VoucherItem> getVoucher_code_list() {
        return voucher_code_list;
    }
}
