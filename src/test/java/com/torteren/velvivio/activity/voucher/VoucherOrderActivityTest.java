package com.torteren.velvivio.activity.voucher;

import static com.torteren.velvivio.activity.MainActivityTest.click;
import static com.torteren.velvivio.activity.order.NewOrderActivityTest.app;
import static com.torteren.velvivio.activity.order.NewOrderActivityTest.next;
import static com.torteren.velvivio.activity.order.NewOrderActivityTest.root;
import static com.torteren.velvivio.activity.order.NewOrderActivityTest.see;
import static com.torteren.velvivio.activity.order.NewOrderActivityTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.cases.CaseVoucherActivity;
import com.torteren.velvivio.activity.user.UserMyCouponOrderListActivityTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VoucherOrderActivityTest {

    @After
    public void logout() {
        app().logout();
    }

    @Test
    public void aGuestBuysWithThePhonesSmsCodeOnly() throws Exception {
        CaseVoucherActivity voucher = UserMyCouponOrderListActivityTest.voucherOfACoupon();
        app().logout();
        click(root(voucher), "立即抢购");
        VoucherOrderActivity order = next(voucher, VoucherOrderActivity.class);
        see(order, "极速车改 四轮定位券");
        ((EditText) order.findViewById(R.id.activity_voucher_order_phone_edit)).setText("13900000004");
        click(root(order), "获取验证码");
        see(order, "59秒");
        ((EditText) order.findViewById(R.id.activity_voucher_order_phone_code_edit)).setText("000000");
        order.findViewById(R.id.activity_voucher_order_sub_2).performClick();
        toast("验证码错误");

        List<String> log = Files.readAllLines(Paths.get("target/standin/backend.log"));
        String sms = log.stream().filter(l -> l.contains("SMS code for 13900000004: ")).reduce((a, b) -> b).get();
        ((EditText) order.findViewById(R.id.activity_voucher_order_phone_code_edit)).setText(sms.substring(sms.lastIndexOf(' ') + 1));
        order.findViewById(R.id.activity_voucher_order_sub_2).performClick();
        VoucherPayActivity pay = next(order, VoucherPayActivity.class);
        assertEquals("四轮定位券", pay.getIntent().getStringExtra("voucher_simple_order_name"));
        assertTrue(pay.getIntent().getIntExtra("voucher_simple_order_id", 0) > 8);
        assertTrue(app().isLogin());
    }
}
