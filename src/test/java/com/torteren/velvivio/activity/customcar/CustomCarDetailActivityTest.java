package com.torteren.velvivio.activity.customcar;

import static com.torteren.velvivio.activity.MainActivityTest.settle;
import static com.torteren.velvivio.activity.MainActivityTest.shown;
import static com.torteren.velvivio.activity.MainActivityTest.launch;
import static com.torteren.velvivio.activity.cases.CaseActivityTest.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.GaiZhuangApplication;
import com.torteren.velvivio.activity.MainActivityTest;
import com.torteren.velvivio.activity.order.NewOrderActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CustomCarDetailActivityTest {

    @After
    public void logout() {
        ((GaiZhuangApplication) RuntimeEnvironment.getApplication()).logout();
    }

    @Test
    public void carShowsCallDialsItsShopAndBuyOpensTheOrderWithTheCar() throws Exception {
        MainActivityTest.login(null);
        CustomCarDetailActivity activity = (CustomCarDetailActivity) launch(new Intent(RuntimeEnvironment.getApplication(), CustomCarDetailActivity.class).putExtra("customCarId", 1));
        settle(() -> activity.customCarDetailObj != null);
        assertNotNull(shown(root(activity), "定制宝马3系 赛道版"));
        assertNotNull(shown(root(activity), "预订金:￥5000"));

        activity.findViewById(R.id.call_phone).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        // stubs/server/data.json: the car's shop, user 1, has the service number 4000000001
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:4000000001", call.getDataString());

        activity.findViewById(R.id.buy).performClick();
        Intent buy = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewOrderActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals(3, buy.getIntExtra("paramType", 0));
        assertSame(activity.customCarDetailObj, activity.getIntentParam("custom_car_detail"));
    }

    @Test
    public void unknownCarShowsTheBackendsMessageAndCallDialsNothing() throws Exception {
        Activity activity = launch(new Intent(RuntimeEnvironment.getApplication(), CustomCarDetailActivity.class).putExtra("customCarId", 99));
        settle(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("内容不存在", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.call_phone).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
