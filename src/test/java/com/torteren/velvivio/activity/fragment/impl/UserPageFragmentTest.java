package com.torteren.velvivio.activity.fragment.impl;

import static com.torteren.velvivio.activity.MainActivityTest.settle;
import static com.torteren.velvivio.activity.MainActivityTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.GaiZhuangApplication;
import com.torteren.velvivio.activity.MainActivity;
import com.torteren.velvivio.activity.MainActivityTest;
import com.torteren.velvivio.activity.user.RegisterActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserPageFragmentTest {

    GaiZhuangApplication app = (GaiZhuangApplication) RuntimeEnvironment.getApplication();

    @After
    public void logout() {
        app.logout();
    }

    @Test
    public void meTabShowsTheUsersPageAndTheUnreadBadge() throws Exception {
        MainActivityTest.login(null);
        MainActivity activity = MainActivityTest.start();
        View me = SaleFragmentTest.tab(activity, R.id.navigator_me_container, 3);
        settle(() -> shown(me, "小明") != null);
        assertEquals(View.GONE, me.findViewById(R.id.no_login).getVisibility());
        // data.json: 小明 posted topic 1
        assertEquals("1", ((TextView) me.findViewById(R.id.num_fabu)).getText().toString());

        app.getPu(app, app.getPackageName()).addUnReadMsgCount(4);
        activity.sendBroadcast(new Intent("com.torteren.velvivio.msg.new"));
        TextView badge = (TextView) me.findViewById(R.id.msg_count);
        settle(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());
    }

    @Test
    public void meTabLogsOutWhenTheServerRefusesTheTokenAndOffersLoginAndRegister() throws Exception {
        MainActivityTest.login("expired");
        MainActivity activity = MainActivityTest.start();
        View me = SaleFragmentTest.tab(activity, R.id.navigator_me_container, 3);
        settle(() -> me.findViewById(R.id.no_login).getVisibility() == View.VISIBLE);
        assertFalse(app.isLogin());
        assertEquals(View.GONE, me.findViewById(R.id.tabs).getVisibility());

        me.findViewById(R.id.register).performClick();
        assertEquals(RegisterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
