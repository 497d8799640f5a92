/*
 * Result carrying MyCoupon items. Under Gson conversion they arrive under the order_list key, and
 * a missing key leaves the list null.
 */
package com.torteren.velvivio.web.interfaces.result;

import com.torteren.velvivio.web.interfaces.BaseResult;
import com.torteren.velvivio.web.vo.MyCoupon;

import java.util.List;

public class MyCouponListResult extends BaseResult {
    List<MyCoupon> order_list;

    public List<MyCoupon> getOrder_list() {
        return order_list;
    }

    public void setOrder_list(List<MyCoupon> order_list) {
        this.order_list = order_list;
    }
}
