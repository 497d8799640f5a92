package com.torteren.velvivio.activity.order;

import static com.torteren.velvivio.activity.MainActivityTest.click;
import static com.torteren.velvivio.activity.MainActivityTest.settle;
import static com.torteren.velvivio.activity.MainActivityTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.GaiZhuangApplication;
import com.torteren.velvivio.activity.MainActivityTest;
import com.torteren.velvivio.web.entity.FittingOrderDetailObj;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;
import com.torteren.velvivio.web.interfaces.result.LoginResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewOrderActivityTest {

    public static GaiZhuangApplication app() {
        return (GaiZhuangApplication) RuntimeEnvironment.getApplication();
    }

    @After
    public void logout() {
        app().logout();
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws Exception {
        return (T) MainActivityTest.launch(intent);
    }

    public static <T extends Activity> T open(Class<T> screen, Intent extras) throws Exception {
        return open(new Intent(extras).setClass(app(), screen));
    }

    /** Opens the screen that from started last, after checking it is of the class expected. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
        settle(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return open(intent);
    }

    public static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Waits for the text to show on the screen and returns the screen's root. */
    public static View see(Activity activity, String text) throws InterruptedException {
        settle(() -> shown(root(activity), text) != null);
        assertNotNull(text, shown(root(activity), text));
        return root(activity);
    }

    public static void toast(String text) throws InterruptedException {
        settle(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void partAndCustomCarOrdersAreCreatedWithTheirCountAndTotal() throws Exception {
        MainActivityTest.login(null);
        // data.json: fitting 3 全段阀门排气 costs 12800 a set, custom car 1 takes a 5000 deposit
        NewOrderActivity part = open(NewOrderActivity.class, new Intent()
                .putExtra("paramType", NewOrderActivity.PARAM_FITTING_ID).putExtra("fittingId", 3));
        see(part, "全段阀门排气");
        part.findViewById(R.id.number_plus).performClick();
        click(root(part), "提交订单");
        NewOrderPayActivity pay = next(part, NewOrderPayActivity.class);
        see(pay, "全段阀门排气");
        assertEquals(2, ((FittingOrderDetailObj) app().getIntentParams("fitting_order_object")).getNumber());
        see(pay, "￥25600");

        NewOrderActivity car = open(NewOrderActivity.class, new Intent()
                .putExtra("paramType", NewOrderActivity.PARAM_CUSTOM_CAR_ID).putExtra("customCarId", 1));
        see(car, "定制宝马3系 赛道版");
        click(root(car), "提交订单");
        NewOrderPayActivity carPay = next(car, NewOrderPayActivity.class);
        see(carPay, "定制宝马3系 赛道版");
        see(carPay, "￥5000");
    }

    @Test
    public void withoutAnAddressTheOrderAsksForOne() throws Exception {
        // data.json: 车友李雷 (user 5) has no delivery address
        LoginResult login = VelviVioBaseClient.interfaces().login("13900000005", "123456").execute().body();
        app().login(login.getToken(), login.getUser());
        NewOrderActivity order = open(NewOrderActivity.class, new Intent()
                .putExtra("paramType", NewOrderActivity.PARAM_FITTING_ID).putExtra("fittingId", 5));
        see(order, "请选择收货地址");
        click(root(order), "提交订单");
        NewOrderPayActivity pay = next(order, NewOrderPayActivity.class);
        click(root(pay), "立即支付");
        toast("请填写收货人信息");
    }
}
