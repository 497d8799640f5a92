package com.torteren.velvivio.activity.user;

import static com.torteren.velvivio.activity.MainActivityTest.click;
import static com.torteren.velvivio.activity.MainActivityTest.settle;
import static com.torteren.velvivio.activity.MainActivityTest.shown;
import static com.torteren.velvivio.activity.combineView.DesignerListActivityTest.follows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.GaiZhuangApplication;
import com.torteren.velvivio.activity.MainActivityTest;
import com.torteren.velvivio.activity.combineView.DesignerActivityTest;
import com.torteren.velvivio.activity.combineView.DesignerListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OtherUserPageGaiActivityTest {

    GaiZhuangApplication app = (GaiZhuangApplication) RuntimeEnvironment.getApplication();

    @After
    public void logout() {
        app.logout();
    }

    static String text(OtherUserPageGaiActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void aDesignersPageShowsItsWorksCountsAndStars() throws Exception {
        MainActivityTest.quiet();
        DesignerListActivity designers = Robolectric.buildActivity(DesignerListActivity.class).setup().get();
        settle(() -> shown(designers.findViewById(android.R.id.content), "阿杰") != null);
        click(designers.findViewById(android.R.id.content), "阿杰");
        MainActivityTest.quiet();
        OtherUserPageGaiActivity page = (OtherUserPageGaiActivity) MainActivityTest.launch(shadowOf(designers).getNextStartedActivity());
        // stubs/server/data.json: 阿杰 (user 3), 4 stars, one case
        assertEquals("灯光与音响改装师", text(page, R.id.title));
        assertEquals("作品", text(page, R.id.num_tab_1));
        assertEquals("1", text(page, R.id.num_1));
        assertEquals(4, DesignerActivityTest.stars(page.findViewById(R.id.stars), R.drawable.icon_star2_active));
    }

    @Test
    public void aFollowedDesignersPageKeepsTheBackendsCountsOnceItsUserHasLoaded() throws Exception {
        MainActivityTest.login(null);
        MainActivityTest.quiet();
        UserFollowActivity follows = Robolectric.buildActivity(UserFollowActivity.class).setup().get();
        View list = follows.findViewById(android.R.id.content);
        settle(() -> shown(list, "老周改装工作室") != null);
        click(list, "老周改装工作室");
        MainActivityTest.quiet();
        OtherUserPageGaiActivity page = (OtherUserPageGaiActivity) MainActivityTest.launch(shadowOf(follows).getNextStartedActivity());
        // the list below the header is chosen once the user has loaded
        settle(() -> ((ViewGroup) page.findViewById(R.id.fragment)).getChildCount() > 0);
        // stubs/server/data.json: 老周改装工作室 (user 1), 5 stars, cases 1 and 2, one review
        assertEquals("2", text(page, R.id.num_1));
        assertEquals("1", text(page, R.id.num_3));
        assertEquals(5, DesignerActivityTest.stars(page.findViewById(R.id.stars), R.drawable.icon_star2_active));
    }

    @Test
    public void aUsersPageOpensWithItsAnimationLoadsAndFollowsAndUnfollows() throws Exception {
        MainActivityTest.login(null);
        MainActivityTest.quiet();
        UserMessageActivity messages = Robolectric.buildActivity(UserMessageActivity.class).setup().get();
        View replies = messages.findViewById(android.R.id.content);
        settle(() -> shown(replies, "车友李雷") != null);
        click(replies, "车友李雷");
        MainActivityTest.quiet();
        OtherUserPageGaiActivity page = (OtherUserPageGaiActivity) MainActivityTest.launch(shadowOf(messages).getNextStartedActivity());
        assertTrue(page.withAnim);
        // stubs/server/data.json: 车友李雷 (user 5) posted one topic; the page loads it after the animation
        settle(() -> "1".equals(text(page, R.id.num_1)));
        assertEquals("话题", text(page, R.id.num_tab_1));
        assertNotNull(shown(page.findViewById(android.R.id.content), "车友李雷"));
        assertEquals(View.GONE, page.findViewById(R.id.stars).getVisibility());

        assertFalse(follows(5));
        page.findViewById(R.id.focus).performClick();
        settle(() -> "已关注".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(follows(5));
        page.findViewById(R.id.focus).performClick();
        settle(() -> "已取消关注".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(follows(5));
    }
}
