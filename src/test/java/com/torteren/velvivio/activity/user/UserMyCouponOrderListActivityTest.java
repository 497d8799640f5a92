package com.torteren.velvivio.activity.user;

import static com.torteren.velvivio.activity.MainActivityTest.click;
import static com.torteren.velvivio.activity.order.NewOrderActivityTest.app;
import static com.torteren.velvivio.activity.order.NewOrderActivityTest.next;
import static com.torteren.velvivio.activity.order.NewOrderActivityTest.open;
import static com.torteren.velvivio.activity.order.NewOrderActivityTest.see;

import android.content.Intent;

import com.torteren.velvivio.activity.MainActivityTest;
import com.torteren.velvivio.activity.cases.CaseVoucherActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserMyCouponOrderListActivityTest {

    @After
    public void logout() {
        app().logout();
    }

    /** Logged in as 小明: his coupons of 四轮定位券 (order 6 of data.json), its code, then its voucher. */
    public static CaseVoucherActivity voucherOfACoupon() throws Exception {
        MainActivityTest.login(null);
        UserMyCouponOrderListActivity coupons = open(UserMyCouponOrderListActivity.class, new Intent());
        click(see(coupons, "四轮定位券"), "四轮定位券");
        UserMyCouponListActivity codes = next(coupons, UserMyCouponListActivity.class);
        click(see(codes, "密码：8801 2345 6791"), "密码：8801 2345 6791");
        return next(codes, CaseVoucherActivity.class);
    }

    @Test
    public void couponsListTheirCodesAndOpenTheirVoucher() throws Exception {
        see(voucherOfACoupon(), "极速车改 电脑四轮定位");
    }
}
