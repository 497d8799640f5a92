package com.torteren.velvivio.activity.user;

import static com.torteren.velvivio.activity.MainActivityTest.settle;
import static com.torteren.velvivio.activity.MainActivityTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.torteren.velvivio.activity.GaiZhuangApplication;
import com.torteren.velvivio.activity.MainActivityTest;
import com.torteren.velvivio.web.entity.Designer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserFollowActivityTest {

    GaiZhuangApplication app = (GaiZhuangApplication) RuntimeEnvironment.getApplication();

    @After
    public void logout() {
        app.logout();
    }

    @Test
    public void followsAndFansAreTheBackendsAndARowOpensThatUsersPage() throws Exception {
        MainActivityTest.login(null);
        MainActivityTest.quiet();
        // stubs/server/data.json: 小明 follows users 1 and 2; user 5 follows 小明
        UserFollowActivity follows = Robolectric.buildActivity(UserFollowActivity.class).setup().get();
        View list = follows.findViewById(android.R.id.content);
        settle(() -> shown(list, "老周改装工作室") != null);
        assertNotNull(shown(list, "极速车改"));

        MainActivityTest.quiet();
        UserFansActivity fans = Robolectric.buildActivity(UserFansActivity.class).setup().get();
        settle(() -> shown(fans.findViewById(android.R.id.content), "车友李雷") != null);
        MainActivityTest.click(fans.findViewById(android.R.id.content), "车友李雷");
        assertEquals(OtherUserPageGaiActivity.class.getName(), shadowOf(fans).getNextStartedActivity().getComponent().getClassName());
        assertEquals(5, ((Designer) app.getIntentParams("designer")).getId());
    }
}
