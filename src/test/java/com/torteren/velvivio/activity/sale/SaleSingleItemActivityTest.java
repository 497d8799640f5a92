package com.torteren.velvivio.activity.sale;

import static com.torteren.velvivio.activity.MainActivityTest.click;
import static com.torteren.velvivio.activity.MainActivityTest.settle;
import static com.torteren.velvivio.activity.order.NewOrderActivityTest.app;
import static com.torteren.velvivio.activity.order.NewOrderActivityTest.open;
import static com.torteren.velvivio.activity.order.NewOrderActivityTest.root;
import static com.torteren.velvivio.activity.order.NewOrderActivityTest.see;
import static com.torteren.velvivio.activity.order.NewOrderActivityTest.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.MainActivityTest;
import com.torteren.velvivio.activity.cases.FittingDetailActivity;
import com.torteren.velvivio.activity.order.NewOrderActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SaleSingleItemActivityTest {

    @After
    public void logout() {
        app().logout();
    }

    @Test
    public void saleShowsItsPartAndBuyOpensTheOrderOfThePart() throws Exception {
        MainActivityTest.login(null);
        // data.json: sale 1 sells fitting 1, 19寸锻造轮毂 at 8800 a set
        SaleSingleItemActivity sale = open(SaleSingleItemActivity.class, new Intent().putExtra("saleId", 1));
        see(sale, "限时特惠：锻造轮毂");
        see(sale, "￥8800/套");
        see(sale, "一体锻造，单只重 9.2kg。");

        sale.findViewById(R.id.buy).performClick();
        settle(() -> shadowOf(sale).peekNextStartedActivity() != null);
        Intent buy = shadowOf(sale).getNextStartedActivity();
        assertEquals(NewOrderActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals(NewOrderActivity.PARAM_FITTING_ID, buy.getIntExtra("paramType", -1));
        assertEquals(1, buy.getIntExtra("fittingId", 0));

        RecyclerView list = (RecyclerView) sale.findViewById(R.id.recyclerView);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        click(see(sale, "查看商品详情"), "查看商品详情");
        Intent part = shadowOf(sale).getNextStartedActivity();
        assertEquals(FittingDetailActivity.class.getName(), part.getComponent().getClassName());
        assertEquals(1, part.getIntExtra("fittingId", 0));
    }

    @Test
    public void anUnknownSaleShowsTheServersMessage() throws Exception {
        open(SaleSingleItemActivity.class, new Intent().putExtra("saleId", 99));
        toast("活动不存在");
    }
}
