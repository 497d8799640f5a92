package com.torteren.velvivio.activity.user;

import static com.torteren.velvivio.activity.MainActivityTest.click;
import static com.torteren.velvivio.activity.MainActivityTest.shown;
import static com.torteren.velvivio.activity.order.NewOrderActivityTest.app;
import static com.torteren.velvivio.activity.order.NewOrderActivityTest.next;
import static com.torteren.velvivio.activity.order.NewOrderActivityTest.open;
import static com.torteren.velvivio.activity.order.NewOrderActivityTest.see;
import static com.torteren.velvivio.activity.order.NewOrderActivityTest.toast;
import static com.torteren.velvivio.activity.user.UserMyOrderActivityTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.MainActivityTest;
import com.torteren.velvivio.activity.tools.WebViewShareActivity;
import com.torteren.velvivio.activity.voucher.VoucherRefundActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

    @After
    public void logout() {
        app().logout();
    }

    @Test
    public void aCodeIsShownAndRefundedOnceOnTheOrdersRefundPage() throws Exception {
        MainActivityTest.login(null);
        UserMyOrderActivity orders = open(UserMyOrderActivity.class, new Intent());
        // data.json: order 1 of voucher 1 holds code 1 (unused) and code 2 (used)
        click(page(orders, R.id.activity_user_my_order_pager, "已消费", "轮毂清洗保养券"), "轮毂清洗保养券");
        OrderDetailActivity order = next(orders, OrderDetailActivity.class);
        click(see(order, "券码02：880123456790"), "券码02：880123456790");
        assertNotNull(shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "券码：880123456790"));

        order.findViewById(R.id.activity_order_detail_refund).performClick();
        VoucherRefundActivity refund = next(order, VoucherRefundActivity.class);
        see(refund, "券码01：880123456789");
        refund.findViewById(R.id.activity_voucher_refund_submit).performClick();
        WebViewShareActivity rules = next(refund, WebViewShareActivity.class);
        assertEquals("http://www.carmod.example/modi/refund_rule.html?id=1", rules.getIntent().getStringExtra("url"));

        // the same code again: it is no longer refundable
        VoucherRefundActivity again = open(VoucherRefundActivity.class, refund.getIntent());
        again.findViewById(R.id.activity_voucher_refund_submit).performClick();
        toast("请选择要退款的券码");
    }
}
