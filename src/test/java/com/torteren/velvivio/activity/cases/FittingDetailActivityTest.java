package com.torteren.velvivio.activity.cases;

import static com.torteren.velvivio.activity.MainActivityTest.settle;
import static com.torteren.velvivio.activity.order.NewOrderActivityTest.app;
import static com.torteren.velvivio.activity.order.NewOrderActivityTest.open;
import static com.torteren.velvivio.activity.order.NewOrderActivityTest.see;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.MainActivityTest;
import com.torteren.velvivio.activity.combineView.DesignerActivity;
import com.torteren.velvivio.activity.order.NewOrderActivity;
import com.torteren.velvivio.web.entity.FittingDetailObj;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FittingDetailActivityTest {

    @After
    public void logout() {
        app().logout();
    }

    static Intent started(FittingDetailActivity part, int button) throws InterruptedException {
        part.findViewById(button).performClick();
        settle(() -> shadowOf(part).peekNextStartedActivity() != null);
        return shadowOf(part).getNextStartedActivity();
    }

    @Test
    public void partShowsItsShopAndIsBoughtCalledAndItsShopOpened() throws Exception {
        MainActivityTest.login(null);
        // data.json: fitting 1 is sold by 极速车改 (user 2, service line 4000000002)
        FittingDetailActivity part = open(FittingDetailActivity.class, new Intent().putExtra("fittingId", 1));
        see(part, "19寸锻造轮毂");
        see(part, "￥8800/套");
        see(part, "极速车改");

        Intent buy = started(part, R.id.booking);
        assertEquals(NewOrderActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals(NewOrderActivity.PARAM_FITTING_DETAIL, buy.getIntExtra("paramType", -1));
        assertEquals(1, ((FittingDetailObj) app().getIntentParams("fitting_detail")).getId());

        Intent call = started(part, R.id.user_call);
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:4000000002", call.getDataString());

        Intent shop = started(part, R.id.avatar);
        assertEquals(DesignerActivity.class.getName(), shop.getComponent().getClassName());
    }
}
