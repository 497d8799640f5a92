package com.torteren.velvivio.activity.combineView;

import static com.torteren.velvivio.activity.MainActivityTest.settle;
import static com.torteren.velvivio.activity.MainActivityTest.shown;
import static com.torteren.velvivio.activity.combineView.DesignerListActivityTest.follows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.GaiZhuangApplication;
import com.torteren.velvivio.activity.MainActivityTest;
import com.torteren.velvivio.activity.user.BrandActivity;
import com.torteren.velvivio.activity.user.RegisterActivityTest;
import com.torteren.velvivio.activity.user.YouhuiListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DesignerActivityTest {

    GaiZhuangApplication app = (GaiZhuangApplication) RuntimeEnvironment.getApplication();

    @After
    public void logout() {
        app.logout();
    }

    /** The number of active stars in a star row that show with a size. */
    public static int stars(View row, int active) {
        int n = 0;
        for (int i = 0; i < 5; i++) {
            ImageButton star = (ImageButton) ((ViewGroup) row).findViewById(new int[]{R.id.item_stars_0, R.id.item_stars_1, R.id.item_stars_2, R.id.item_stars_3, R.id.item_stars_4}[i]);
            n += shadowOf(star.getDrawable()).getCreatedFromResId() == active && star.getWidth() > 0 && star.getHeight() > 0 ? 1 : 0;
        }
        return n;
    }

    @Test
    public void aShopsAvatarOpensItsPageWithDataAndStarsAndFollowTogglesAtTheBackend() throws Exception {
        RegisterActivityTest.newUser("13912120007");
        MainActivityTest.quiet();
        YouhuiListActivity deals = Robolectric.buildActivity(YouhuiListActivity.class).setup().get();
        View list = deals.findViewById(android.R.id.content);
        // stubs/server/data.json: deal 工作室开放日 of 老周改装工作室 (user 1, 5 stars)
        settle(() -> shown(list, "工作室开放日") != null);
        ((ViewGroup) shown(list, "工作室开放日").getParent()).getChildAt(0).performClick();
        MainActivityTest.quiet();
        DesignerActivity activity = (DesignerActivity) MainActivityTest.launch(shadowOf(deals).getNextStartedActivity());
        View header = activity.headerView;
        View screen = activity.findViewById(android.R.id.content);
        settle(() -> shown(screen, "老周改装工作室") != null);
        assertNotNull(shown(header, "资深改装设计师"));
        assertEquals(5, stars(header.findViewById(R.id.activity_designer_star), R.drawable.icon_star2_active));
        header.findViewById(R.id.combine_userhome_brand).performClick();
        MainActivityTest.quiet();
        BrandActivity brands = (BrandActivity) MainActivityTest.launch(shadowOf(activity).getNextStartedActivity());
        // stubs/server/data.json: 老周 sells brands 1 and 2 and is the agent of brand 5
        GridView sold = (GridView) brands.findViewById(R.id.activity_brand_sell);
        settle(() -> sold.getAdapter() != null);
        assertEquals(2, sold.getAdapter().getCount());

        // a finger drawn down in the middle of the page scrolls it, with no stretch at the top
        activity.recyclerView.scrollBy(0, 300);
        assertTrue(activity.recyclerView.computeVerticalScrollOffset() > 0);
        long time = SystemClock.uptimeMillis();
        activity.recyclerView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 200, 300, 0));
        activity.recyclerView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, 200, 390, 0));
        MainActivityTest.quiet();
        assertEquals(0f, activity.recyclerView.getTranslationY(), 0f);
        activity.recyclerView.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, 200, 390, 0));

        assertFalse(follows(1));
        header.findViewById(R.id.activity_designer_follow).performClick();
        settle(() -> follows(1));
        header.findViewById(R.id.activity_designer_follow).performClick();
        settle(() -> !follows(1));
        assertFalse(follows(1));
    }
}
