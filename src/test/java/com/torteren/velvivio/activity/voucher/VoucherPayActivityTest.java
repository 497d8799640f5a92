package com.torteren.velvivio.activity.voucher;

import static com.torteren.velvivio.activity.MainActivityTest.click;
import static com.torteren.velvivio.activity.order.NewOrderActivityTest.app;
import static com.torteren.velvivio.activity.order.NewOrderActivityTest.next;
import static com.torteren.velvivio.activity.order.NewOrderActivityTest.open;
import static com.torteren.velvivio.activity.order.NewOrderActivityTest.root;
import static com.torteren.velvivio.activity.order.NewOrderActivityTest.see;
import static com.torteren.velvivio.activity.order.NewOrderActivityTest.toast;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.cases.CaseVoucherActivity;
import com.torteren.velvivio.activity.user.UserMyCouponOrderListActivity;
import com.torteren.velvivio.activity.user.UserMyCouponOrderListActivityTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VoucherPayActivityTest {

    @After
    public void logout() {
        app().logout();
    }

    @Test
    public void aVoucherOrderIsPaidAndItsResultShowsTheShopsCases() throws Exception {
        CaseVoucherActivity voucher = UserMyCouponOrderListActivityTest.voucherOfACoupon();
        click(root(voucher), "立即抢购");
        VoucherOrderActivity order = next(voucher, VoucherOrderActivity.class);
        see(order, "13900000004");
        order.findViewById(R.id.activity_voucher_order_sub_1).performClick();
        VoucherPayActivity pay = next(order, VoucherPayActivity.class);
        see(pay, "49.0元");
        click(root(pay), "支付宝");
        click(root(pay), "确认支付");
        // the Alipay answer is signed with a key that the stand-in does not have
        toast("参数错误");

        click(root(pay), "微信支付");
        click(root(pay), "确认支付");
        pay.sendBroadcast(new Intent("com.torteren.velvivio.wxpay.response").putExtra("errCode", -2));
        toast("支付取消");
        // the test's own WeChat answer: paid
        pay.sendBroadcast(new Intent("com.torteren.velvivio.wxpay.response").putExtra("errCode", 0));
        VoucherPayResultActivity result = next(pay, VoucherPayResultActivity.class);
        see(result, "查看极速车改的改装案例");
        // data.json: cases 3 and 5 are 极速车改's
        see(result, "高尔夫GTI 街道风");
        click(root(result), "查看券码");
        next(result, UserMyCouponOrderListActivity.class);
    }

    @Test
    public void theResultScreenWithoutItsVoucherClosesWithAMessage() throws Exception {
        VoucherPayResultActivity result = open(VoucherPayResultActivity.class, new Intent());
        toast("参数错误");
        assertTrue(result.isFinishing());
    }
}
