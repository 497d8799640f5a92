package com.torteren.velvivio.activity;

import static com.torteren.velvivio.activity.MainActivityTest.click;
import static com.torteren.velvivio.activity.MainActivityTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrListAdapter;
import com.torteren.velvivio.web.entity.PageItemObj;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MixListByTagActivityTest {

    @Test
    public void cityChipOpensThatCitysFeedAndTheMenuSortsItByDate() throws Exception {
        MainActivity main = MainActivityTest.start();
        MainActivityTest.loaded(main.mainFragment);
        click(main.mainFragment.getRecyclerView(), "#北京");
        MixListByTagActivity activity = Robolectric.buildActivity(MixListByTagActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        @SuppressWarnings("unchecked")
        PtrListAdapter<PageItemObj> list = (PtrListAdapter<PageItemObj>) activity.mainFragment.getAdapter();
        MainActivityTest.loaded(activity.mainFragment);

        assertEquals("北京", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        // stubs/server/data.json: 3 cases, 2 articles, 2 videos and 2 custom cars in 北京, custom car 1 the newest
        assertEquals(9, list.getCount());
        assertNull(list.getObjItem(0).getCc());

        activity.findViewById(R.id.sort).performClick();
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "最新发布");
        settle(() -> list.getObjItem(0).getCc() != null);
        assertEquals("定制宝马3系 赛道版", list.getObjItem(0).getCc().getTitle());
    }
}
