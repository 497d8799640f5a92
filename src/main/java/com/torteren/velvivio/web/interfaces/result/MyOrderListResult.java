package com.torteren.velvivio.web.interfaces.result;

import com.torteren.velvivio.web.interfaces.BaseResult;
import com.torteren.velvivio.web.vo.Order;

import java.util.List;

public class MyOrderListResult extends BaseResult {
    List<Order> order_list;

    public List<Order> getOrder_list() {
        return order_list;
    }
}
