package com.torteren.velvivio.activity.fragment.impl;

import static com.torteren.velvivio.activity.MainActivityTest.settle;
import static com.torteren.velvivio.activity.MainActivityTest.shown;
import static com.torteren.velvivio.activity.MainActivityTest.tap;
import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.MainActivity;
import com.torteren.velvivio.activity.MainActivityTest;
import com.torteren.velvivio.activity.fragment.FrgPagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {

    /** Picks text in the drawer list that the filter button opens. */
    static void pick(MainActivity activity, int button, String text) throws Exception {
        activity.findViewById(button).performClick();
        ViewGroup drawer = (ViewGroup) activity.findViewById(R.id.sub_view);
        View list = drawer.getChildAt(drawer.getChildCount() - 1);
        settle(() -> shown(list, text) != null);
        tap((RecyclerView) list.findViewById(R.id.list), text);
    }

    @Test
    public void typeAndCityReachTheFeedRequestTogetherAndNoTypeSendsNone() throws Exception {
        MainActivity activity = MainActivityTest.start();
        MainFragment feed = (MainFragment) ((FrgPagerAdapter) ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter()).getItem(0);
        settle(() -> feed.getAdapter().getCount() > 0);

        // stubs/server/data.json: one 灯光改装 item, in 上海; nine items in 北京
        pick(activity, R.id.type_sel, "灯光改装");
        settle(() -> feed.getAdapter().getCount() == 1);
        assertEquals(1, feed.getAdapter().getCount());
        pick(activity, R.id.city_sel, "北京");
        settle(() -> feed.getAdapter().getCount() == 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_content).getVisibility());
        pick(activity, R.id.type_sel, "不限类型");
        settle(() -> feed.getAdapter().getCount() == 9);
        assertEquals(9, feed.getAdapter().getCount());
    }
}
