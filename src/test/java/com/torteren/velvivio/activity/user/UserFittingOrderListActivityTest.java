package com.torteren.velvivio.activity.user;

import static com.torteren.velvivio.activity.MainActivityTest.click;
import static com.torteren.velvivio.activity.order.NewOrderActivityTest.app;
import static com.torteren.velvivio.activity.order.NewOrderActivityTest.next;
import static com.torteren.velvivio.activity.order.NewOrderActivityTest.open;
import static com.torteren.velvivio.activity.user.UserMyOrderActivityTest.page;
import static com.torteren.velvivio.activity.user.UserMyOrderActivityTest.row;
import static com.torteren.velvivio.activity.MainActivityTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.MainActivityTest;
import com.torteren.velvivio.activity.order.NewOrderDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserFittingOrderListActivityTest {

    @After
    public void logout() {
        app().logout();
    }

    @Test
    public void partOrdersShowByStateAndOpenTheirDetail() throws Exception {
        MainActivityTest.login(null);
        UserFittingOrderListActivity orders = open(UserFittingOrderListActivity.class, new Intent());
        // data.json: 小明's order 2 of 全车改色膜 has shipped
        View shipped = page(orders, R.id.viewpager, "待收货", "全车改色膜");
        assertNotNull(shown(row(shipped, "全车改色膜"), "已发货"));
        click(shipped, "全车改色膜");
        NewOrderDetailActivity detail = next(orders, NewOrderDetailActivity.class);
        assertEquals(2, detail.getIntent().getIntExtra("orderId", 0));
        assertEquals(0, detail.getIntent().getIntExtra("orderType", -1));
    }
}
