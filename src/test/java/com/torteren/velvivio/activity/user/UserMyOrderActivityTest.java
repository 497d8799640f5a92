package com.torteren.velvivio.activity.user;

import static com.torteren.velvivio.activity.MainActivityTest.click;
import static com.torteren.velvivio.activity.MainActivityTest.settle;
import static com.torteren.velvivio.activity.MainActivityTest.shown;
import static com.torteren.velvivio.activity.order.NewOrderActivityTest.app;
import static com.torteren.velvivio.activity.order.NewOrderActivityTest.next;
import static com.torteren.velvivio.activity.order.NewOrderActivityTest.open;
import static com.torteren.velvivio.activity.order.NewOrderActivityTest.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.MainActivityTest;
import com.torteren.velvivio.activity.cases.CaseDetailItemShowActivity;
import com.torteren.velvivio.activity.voucher.VoucherDetailActivity;
import com.torteren.velvivio.activity.voucher.VoucherPayActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserMyOrderActivityTest {

    @After
    public void logout() {
        app().logout();
    }

    /** After a tap on the tab, the page that the pager shows, once it shows text. */
    public static View page(Activity screen, int pager, String tab, String text) throws InterruptedException {
        click(root(screen), tab);
        ViewPager shown = (ViewPager) screen.findViewById(pager);
        View[] page = new View[1];
        settle(() -> {
            for (int i = 0; i < shown.getChildCount(); i++) {
                View child = shown.getChildAt(i);
                if (child.getLeft() == shown.getCurrentItem() * shown.getWidth() && shown(child, text) != null) {
                    page[0] = child;
                }
            }
            return page[0] != null;
        });
        assertNotNull(tab + ": " + text, page[0]);
        return page[0];
    }

    /** The row of the page's list that shows text. */
    public static View row(View page, String text) {
        View row = shown(page, text);
        while (!(row.getParent() instanceof android.widget.AbsListView) && !(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    @Test
    public void ordersShowByStateAndOpenTheirDetailPayOrReview() throws Exception {
        MainActivityTest.login(null);
        UserMyOrderActivity orders = open(UserMyOrderActivity.class, new Intent());
        // data.json: 小明's orders 7 (unpaid), 6 (an unused code) and 1 (a used code) of vouchers 2, 2 and 1
        View unpaid = page(orders, R.id.activity_user_my_order_pager, "待付款", "未付款");
        click(row(unpaid, "未付款"), "付款");
        Intent pay = shadowOf(orders).getNextStartedActivity();
        assertEquals(VoucherPayActivity.class.getName(), pay.getComponent().getClassName());

        View unused = page(orders, R.id.activity_user_my_order_pager, "可使用", "四轮定位券");
        click(unused, "四轮定位券");
        next(orders, VoucherDetailActivity.class);

        View used = page(orders, R.id.activity_user_my_order_pager, "已消费", "轮毂清洗保养券");
        click(row(used, "轮毂清洗保养券"), "评论");
        Intent review = shadowOf(orders).getNextStartedActivity();
        assertEquals(CaseDetailItemShowActivity.class.getName(), review.getComponent().getClassName());
        assertEquals(1, review.getIntExtra("comment_type", 0));
    }
}
