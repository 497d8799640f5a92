package com.torteren.velvivio.activity.user;

import static com.torteren.velvivio.activity.user.UserMessageActivityTest.tabShows;

import com.torteren.velvivio.activity.GaiZhuangApplication;
import com.torteren.velvivio.activity.MainActivityTest;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;
import com.torteren.velvivio.web.interfaces.result.LoginResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserPublishListActivityTest {

    GaiZhuangApplication app = (GaiZhuangApplication) RuntimeEnvironment.getApplication();

    @After
    public void logout() {
        app.logout();
    }

    @Test
    public void tabsShowTheDesignersCasesArticlesTopicsAndComments() throws Exception {
        // stubs/server/data.json: user 1, 老周改装工作室, a designer who posted each kind
        LoginResult designer = VelviVioBaseClient.interfaces().login("13800000001", "123456").execute().body();
        app.login(designer.getToken(), designer.getUser());
        MainActivityTest.quiet();
        UserPublishListActivity activity = Robolectric.buildActivity(UserPublishListActivity.class).setup().get();
        tabShows(activity, activity.viewPager, activity.adapter, 0, "案例", "宝马3系宽体套件");
        tabShows(activity, activity.viewPager, activity.adapter, 1, "文章", "宽体改装要注意什么");
        tabShows(activity, activity.viewPager, activity.adapter, 2, "话题", "本周末工作室开放日，欢迎来看车。");
        tabShows(activity, activity.viewPager, activity.adapter, 3, "评论", "谢谢支持，欢迎来店里看实车。");
    }
}
