package com.torteren.velvivio.activity.sale;

import static com.torteren.velvivio.activity.MainActivityTest.click;
import static com.torteren.velvivio.activity.order.NewOrderActivityTest.open;
import static com.torteren.velvivio.activity.order.NewOrderActivityTest.see;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.torteren.velvivio.activity.cases.FittingDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SaleMoreItemActivityTest {

    @Test
    public void saleListsItsPartsAndOpensThem() throws Exception {
        // data.json: sale 3 holds fittings 1-3
        SaleMoreItemActivity sale = open(SaleMoreItemActivity.class, new Intent().putExtra("saleId", 3));
        see(sale, "外观与动力件全场八折起。");
        see(sale, "19寸锻造轮毂");
        see(sale, "￥2.6万/套");
        click(see(sale, "宽体包围套件"), "宽体包围套件");
        Intent part = shadowOf(sale).getNextStartedActivity();
        assertEquals(FittingDetailActivity.class.getName(), part.getComponent().getClassName());
        assertEquals(2, part.getIntExtra("fittingId", 0));
    }
}
