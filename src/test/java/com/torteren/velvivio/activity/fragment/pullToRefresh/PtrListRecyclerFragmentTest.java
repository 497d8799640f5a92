package com.torteren.velvivio.activity.fragment.pullToRefresh;

import static com.torteren.velvivio.activity.MainActivityTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.MainActivity;
import com.torteren.velvivio.activity.MainActivityTest;
import com.torteren.velvivio.activity.fragment.FrgPagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PtrListRecyclerFragmentTest {

    @Test
    public void scrollingLoadsTheNextPagesUntilAnEmptyOneEndsTheList() throws Exception {
        MainActivity activity = MainActivityTest.start();
        PtrListRecyclerFragment<?, ?> feed = (PtrListRecyclerFragment<?, ?>)
                ((FrgPagerAdapter) ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter()).getItem(0);
        PtrPager pager = feed.pager;
        pager.setPageCount(5); // before the first refresh, which waits 150 ms
        settle(() -> feed.getAdapter().getCount() == 5);
        assertEquals(2, pager.getCurrentPage());
        assertTrue(pager.hasMoreData());

        // stubs/server/data.json has 14 feed items: pages of 5, 5, 4, then an empty one
        int[] sizes = {10, 14, 14};
        for (int size : sizes) {
            int page = pager.getCurrentPage();
            feed.getRecyclerView().scrollBy(0, 100000);
            settle(() -> !pager.hasLoadmoreState() && pager.getCurrentPage() > page || !pager.hasMoreData());
            assertEquals(size, feed.getAdapter().getCount());
        }
        assertFalse(pager.hasMoreData());
        assertEquals(4, pager.getCurrentPage());
    }
}
