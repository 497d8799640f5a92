package com.torteren.velvivio.activity.user;

import static com.torteren.velvivio.activity.MainActivityTest.click;
import static com.torteren.velvivio.activity.MainActivityTest.shown;
import static com.torteren.velvivio.activity.order.NewOrderActivityTest.next;
import static com.torteren.velvivio.activity.order.NewOrderActivityTest.open;
import static com.torteren.velvivio.activity.order.NewOrderActivityTest.see;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.tools.WebViewShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class YouhuiListActivityTest {

    @Test
    public void dealsListAndOpenTheirPageAfterALoginWhereNeeded() throws Exception {
        YouhuiListActivity deals = open(YouhuiListActivity.class, new Intent());
        // data.json: deal 1 is open to all, deal 2 needs a login
        click(see(deals, "夏季改装节 全场八折"), "夏季改装节 全场八折");
        WebViewShareActivity page = next(deals, WebViewShareActivity.class);
        assertEquals("http://www.carmod.example/modi/activity/1.html", page.getIntent().getStringExtra("url"));

        click(see(deals, "老用户保养 9.9 元"), "老用户保养 9.9 元");
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_login_account));
    }
}
