package com.torteren.velvivio.activity.user;

import static com.torteren.velvivio.activity.MainActivityTest.settle;
import static com.torteren.velvivio.activity.MainActivityTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.torteren.velvivio.activity.GaiZhuangApplication;
import com.torteren.velvivio.activity.MainActivityTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserMessageActivityTest {

    GaiZhuangApplication app = (GaiZhuangApplication) RuntimeEnvironment.getApplication();

    @After
    public void logout() {
        app.logout();
    }

    /** Taps the tab titled tab and waits until its page (the index-th) shows text. */
    static void tabShows(Activity activity, ViewPager pager, FragmentPagerAdapter adapter, int index, String tab, String text) throws Exception {
        MainActivityTest.click(activity.findViewById(android.R.id.content), tab);
        assertEquals(index, pager.getCurrentItem());
        settle(() -> adapter.getItem(index).getView() != null && shown(adapter.getItem(index).getView(), text) != null);
        assertNotNull(tab, shown(adapter.getItem(index).getView(), text));
    }

    @Test
    public void tabsShowTheRepliesToMeAndTheNotices() throws Exception {
        MainActivityTest.login(null);
        MainActivityTest.quiet();
        UserMessageActivity activity = Robolectric.buildActivity(UserMessageActivity.class).setup().get();
        // stubs/server/data.json: 车友李雷 answered 小明's topic; notice 2 is for all
        tabShows(activity, activity.viewPager, activity.adapter, 0, "回复", "推荐 BBS 的 LM，经典款。");
        tabShows(activity, activity.viewPager, activity.adapter, 1, "通知", "夏季改装节开始报名。");
    }
}
