package com.torteren.velvivio.activity.user;

import static com.torteren.velvivio.activity.user.UserMessageActivityTest.tabShows;

import com.torteren.velvivio.activity.GaiZhuangApplication;
import com.torteren.velvivio.activity.MainActivityTest;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserFavorListActivityTest {

    GaiZhuangApplication app = (GaiZhuangApplication) RuntimeEnvironment.getApplication();

    @After
    public void logout() {
        app.logout();
    }

    @Test
    public void tabsShowWhatTheUserLikes() throws Exception {
        MainActivityTest.login(null);
        // stubs/server/data.json has 小明 liking article 1; another test may have taken it back
        if (!VelviVioBaseClient.interfaces().getArticleDetail(1).execute().body().getData().is_favor()) {
            VelviVioBaseClient.interfaces().addArticleFavor(VelviVioBaseClient.makeRequestBody(1)).execute();
        }
        MainActivityTest.quiet();
        UserFavorListActivity activity = Robolectric.buildActivity(UserFavorListActivity.class).setup().get();
        // stubs/server/data.json: 小明's favor marks
        tabShows(activity, activity.viewPager, activity.adapter, 0, "案例", "宝马3系宽体套件");
        tabShows(activity, activity.viewPager, activity.adapter, 1, "文章", "宽体改装要注意什么");
        tabShows(activity, activity.viewPager, activity.adapter, 2, "视频", "大讲堂：轮毂选购");
        tabShows(activity, activity.viewPager, activity.adapter, 3, "话题", "本周末工作室开放日，欢迎来看车。");
        tabShows(activity, activity.viewPager, activity.adapter, 4, "改装车", "定制宝马3系 赛道版");
    }
}
