package com.torteren.velvivio.activity.cases;

import static com.torteren.velvivio.activity.MainActivityTest.click;
import static com.torteren.velvivio.activity.order.NewOrderActivityTest.app;
import static com.torteren.velvivio.activity.order.NewOrderActivityTest.next;
import static com.torteren.velvivio.activity.order.NewOrderActivityTest.root;
import static com.torteren.velvivio.activity.order.NewOrderActivityTest.see;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.MapActivity;
import com.torteren.velvivio.activity.user.UserMyCouponOrderListActivityTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CaseVoucherActivityTest {

    @After
    public void logout() {
        app().logout();
    }

    @Test
    public void voucherShowsItsShopWhichIsCalledAndShownOnAMap() throws Exception {
        CaseVoucherActivity voucher = UserMyCouponOrderListActivityTest.voucherOfACoupon();
        // data.json: voucher 2 of 极速车改, 49 for a face value of 120, at 39.91, 116.46
        see(voucher, "49元");
        see(voucher, "120元");
        see(voucher, "北京市朝阳区建国路 88 号");
        see(voucher, "周末可用");

        voucher.findViewById(R.id.activity_case_voucher_seller_ctrl_call).performClick();
        Intent call = shadowOf(voucher).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:010-88880000", call.getDataString());

        voucher.findViewById(R.id.activity_case_voucher_seller_ctrl_location).performClick();
        MapActivity map = next(voucher, MapActivity.class);
        see(map, "极速车改");
        see(map, "39.91, 116.46");
        click(root(map), "用地图打开");
        Intent place = shadowOf(map).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, place.getAction());
        assertEquals("geo:39.91,116.46?q=39.91,116.46(%E6%9E%81%E9%80%9F%E8%BD%A6%E6%94%B9)", place.getDataString());
    }
}
