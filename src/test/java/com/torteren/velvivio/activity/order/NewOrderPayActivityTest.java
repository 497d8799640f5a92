package com.torteren.velvivio.activity.order;

import static com.torteren.velvivio.activity.MainActivityTest.click;
import static com.torteren.velvivio.activity.order.NewOrderActivityTest.app;
import static com.torteren.velvivio.activity.order.NewOrderActivityTest.next;
import static com.torteren.velvivio.activity.order.NewOrderActivityTest.open;
import static com.torteren.velvivio.activity.order.NewOrderActivityTest.root;
import static com.torteren.velvivio.activity.order.NewOrderActivityTest.see;
import static com.torteren.velvivio.activity.order.NewOrderActivityTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;

import com.torteren.velvivio.activity.MainActivityTest;
import com.torteren.velvivio.web.entity.FittingOrderDetailObj;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewOrderPayActivityTest {

    @After
    public void logout() {
        app().logout();
    }

    /** A new order of one 64色氛围灯 (fitting 5 of data.json), on its pay screen. */
    static NewOrderPayActivity newOrder() throws Exception {
        MainActivityTest.login(null);
        NewOrderActivity order = open(NewOrderActivity.class, new Intent()
                .putExtra("paramType", NewOrderActivity.PARAM_FITTING_ID).putExtra("fittingId", 5));
        see(order, "64色氛围灯");
        click(root(order), "提交订单");
        NewOrderPayActivity pay = next(order, NewOrderPayActivity.class);
        see(pay, "￥1999");
        return pay;
    }

    static FittingOrderDetailObj stored() throws Exception {
        int id = ((FittingOrderDetailObj) app().getIntentParams("fitting_order_object")).getId();
        return VelviVioBaseClient.interfaces().getFittingOrderDetail(id).execute().body().getData();
    }

    @Test
    public void payingSendsTheAddressAndThePayRequestAndAPaidAnswerShowsTheResult() throws Exception {
        NewOrderPayActivity pay = newOrder();
        List<String> before = Files.readAllLines(Paths.get("target/standin/backend.log"));
        click(root(pay), "支付宝");
        click(root(pay), "立即支付");
        // the Alipay answer is signed with a key that the stand-in does not have
        toast("参数错误");
        List<String> sent = Files.readAllLines(Paths.get("target/standin/backend.log"));
        sent = sent.subList(before.size(), sent.size());
        assertTrue(sent.toString(), sent.stream().anyMatch(l -> l.contains("trade.carmod.example/order/update") && l.endsWith("-> 0")));
        assertTrue(sent.toString(), sent.stream().anyMatch(l -> l.contains("trade.carmod.example/order/pay") && l.endsWith("-> 0")));

        click(root(pay), "微信支付");
        click(root(pay), "立即支付");
        pay.sendBroadcast(new Intent("com.torteren.velvivio.wxpay.response").putExtra("errCode", -2));
        toast("支付取消");
        // the test's own WeChat answer: paid
        pay.sendBroadcast(new Intent("com.torteren.velvivio.wxpay.response").putExtra("errCode", 0));
        OrderResultActivity result = next(pay, OrderResultActivity.class);
        see(result, "支付成功");
        click(root(result), "查看订单");
        next(result, NewOrderDetailActivity.class);
    }

    @Test
    public void cancelMovesTheOrderToClosed() throws Exception {
        NewOrderPayActivity pay = newOrder();
        click(root(pay), "取消订单");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        toast("订单取消成功");
        assertTrue(pay.isFinishing());
        // state 10: 已关闭
        assertEquals(10, stored().getState());
    }
}
