/*
 * Result carrying PayObj payment data, read from the order key under Gson conversion; null when
 * absent.
 */
package com.torteren.velvivio.web.interfaces.result;

import com.torteren.velvivio.web.interfaces.BaseResult;
import com.torteren.velvivio.web.vo.PayObj;

public class OrderPayInfoResult extends BaseResult {

    PayObj order;

    public PayObj getOrder() {
        return order;
    }

    public void setOrder(PayObj order) {
        this.order = order;
    }

}
