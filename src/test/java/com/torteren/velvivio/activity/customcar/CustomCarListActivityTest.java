package com.torteren.velvivio.activity.customcar;

import static com.torteren.velvivio.activity.MainActivityTest.click;
import static com.torteren.velvivio.activity.MainActivityTest.settle;
import static com.torteren.velvivio.activity.MainActivityTest.launch;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.MainActivityTest;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrListAdapter;
import com.torteren.velvivio.web.entity.PageItemObj;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomCarListActivityTest {

    @Test
    public void listShowsTheCarsSortsByDateAndOpensACar() throws Exception {
        CustomCarListActivity activity = (CustomCarListActivity) launch(new Intent(RuntimeEnvironment.getApplication(), CustomCarListActivity.class));
        MainActivityTest.loaded(activity.fragment);
        @SuppressWarnings("unchecked")
        PtrListAdapter<PageItemObj> list = (PtrListAdapter<PageItemObj>) activity.fragment.getAdapter();
        // stubs/server/data.json: 2 custom cars, car 2 recommended first, car 1 the newer
        assertEquals(2, list.getCount());
        assertEquals("定制高尔夫 街道版", list.getObjItem(0).getCc().getTitle());

        activity.findViewById(R.id.sort).performClick();
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "最新发布");
        settle(() -> list.getObjItem(0).getCc().getId() == 1);
        assertEquals("定制宝马3系 赛道版", list.getObjItem(0).getCc().getTitle());

        MainActivityTest.quiet();
        MainActivityTest.tap(activity.fragment.getRecyclerView(), "定制高尔夫 街道版");
        settle(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(CustomCarDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("customCarId", 0));
    }
}
