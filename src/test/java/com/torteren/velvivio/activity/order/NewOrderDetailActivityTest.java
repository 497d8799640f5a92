package com.torteren.velvivio.activity.order;

import static com.torteren.velvivio.activity.MainActivityTest.click;
import static com.torteren.velvivio.activity.order.NewOrderActivityTest.app;
import static com.torteren.velvivio.activity.order.NewOrderActivityTest.next;
import static com.torteren.velvivio.activity.order.NewOrderActivityTest.open;
import static com.torteren.velvivio.activity.order.NewOrderActivityTest.root;
import static com.torteren.velvivio.activity.order.NewOrderActivityTest.see;
import static com.torteren.velvivio.activity.order.NewOrderActivityTest.toast;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.MainActivityTest;
import com.torteren.velvivio.activity.fragment.impl.OrderDetailFragment;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewOrderDetailActivityTest {

    @After
    public void logout() {
        app().logout();
    }

    static NewOrderDetailActivity detail(int order, int type) throws Exception {
        MainActivityTest.login(null);
        return open(NewOrderDetailActivity.class, new Intent().putExtra("orderId", order).putExtra("orderType", type));
    }

    static int state(int order) throws Exception {
        return VelviVioBaseClient.interfaces().getFittingOrderDetail(order).execute().body().getData().getState();
    }

    @Test
    public void aShippedPartIsConfirmedReceived() throws Exception {
        // data.json: order 5 of 19寸锻造轮毂 has shipped (state 4)
        NewOrderDetailActivity order = detail(5, OrderDetailFragment.ORDER_TYPE_FITTING_ITEM);
        click(see(order, "确认收货"), "确认收货");
        toast("确认收货成功");
        assertEquals(5, state(5));
    }

    @Test
    public void aPaidPartIsRefundedOnceOnly() throws Exception {
        // data.json: order 4 of two 全段阀门排气 is paid, not yet shipped (state 2)
        NewOrderDetailActivity order = detail(4, OrderDetailFragment.ORDER_TYPE_FITTING_ITEM);
        click(see(order, "申请退款"), "申请退款");
        RefundOrderActivity refund = next(order, RefundOrderActivity.class);
        see(refund, "全段阀门排气");
        ((EditText) refund.findViewById(R.id.content)).setText("不想要了");
        click(root(refund), "提交");
        OrderResultActivity result = next(refund, OrderResultActivity.class);
        see(result, "退款申请已提交");
        // state 6: 退款中
        assertEquals(6, state(4));

        RefundOrderActivity again = open(RefundOrderActivity.class, new Intent());
        click(root(again), "提交");
        toast("该订单不能退款");
    }

    @Test
    public void unpaidOrdersShowWithoutAPayTime() throws Exception {
        // data.json: order 3 of a custom car is unpaid; so is a new order of a part
        see(detail(3, OrderDetailFragment.ORDER_TYPE_CUSTOM_CAR), "C240503001");
        int part = VelviVioBaseClient.interfaces().createFittingOrder(4, 1).execute().body().getData().getId();
        NewOrderDetailActivity order = open(NewOrderDetailActivity.class, new Intent()
                .putExtra("orderId", part).putExtra("orderType", OrderDetailFragment.ORDER_TYPE_FITTING_ITEM));
        see(order, "全车改色膜");
        see(order, "待付款");
    }
}
