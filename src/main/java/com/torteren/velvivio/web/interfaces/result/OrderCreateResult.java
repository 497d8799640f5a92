/*
 * Result carrying the created VoucherOrder, read from the order key under Gson conversion; null
 * when absent.
 */
package com.torteren.velvivio.web.interfaces.result;

import com.torteren.velvivio.web.interfaces.BaseResult;
import com.torteren.velvivio.web.vo.VoucherOrder;

public class OrderCreateResult extends BaseResult {

    VoucherOrder order;

    public VoucherOrder getOrder() {
        return order;
    }

    public void setOrder(VoucherOrder order) {
        this.order = order;
    }
}
