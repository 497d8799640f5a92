package com.torteren.velvivio.activity.user;

import static com.torteren.velvivio.activity.MainActivityTest.click;
import static com.torteren.velvivio.activity.order.NewOrderActivityTest.app;
import static com.torteren.velvivio.activity.order.NewOrderActivityTest.next;
import static com.torteren.velvivio.activity.order.NewOrderActivityTest.open;
import static com.torteren.velvivio.activity.order.NewOrderActivityTest.see;
import static com.torteren.velvivio.activity.user.UserMyOrderActivityTest.row;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.torteren.velvivio.activity.MainActivityTest;
import com.torteren.velvivio.activity.order.NewOrderDetailActivity;
import com.torteren.velvivio.activity.order.NewOrderPayActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserCustomCarOrderListActivityTest {

    @After
    public void logout() {
        app().logout();
    }

    @Test
    public void customCarOrdersShowTheirStateAndOpenTheirDetailOrPayment() throws Exception {
        MainActivityTest.login(null);
        UserCustomCarOrderListActivity orders = open(UserCustomCarOrderListActivity.class, new Intent());
        // data.json: 小明's order 8 is paid, order 3 of 定制高尔夫 街道版 is not
        click(see(orders, "已付款"), "已付款");
        NewOrderDetailActivity detail = next(orders, NewOrderDetailActivity.class);
        see(detail, "C240508001");

        click(row(see(orders, "定制高尔夫 街道版"), "定制高尔夫 街道版"), "付款");
        NewOrderPayActivity pay = next(orders, NewOrderPayActivity.class);
        assertEquals(NewOrderPayActivity.PARAM_CUSTOM_CAR_ORDER_ID, pay.getIntent().getIntExtra("paramType", -1));
        see(pay, "定制高尔夫 街道版");
    }
}
