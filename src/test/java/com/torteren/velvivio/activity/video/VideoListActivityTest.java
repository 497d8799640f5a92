package com.torteren.velvivio.activity.video;

import static com.torteren.velvivio.activity.MainActivityTest.click;
import static com.torteren.velvivio.activity.MainActivityTest.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.FirstGuideActivityTest;
import com.torteren.velvivio.activity.MainActivityTest;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrListAdapter;
import com.torteren.velvivio.web.entity.VideoItemObj;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoListActivityTest {

    @Test
    public void listShowsTheVideosTheMostViewedSortLeadsWithVideoThreeAndARowOpensIt() throws Exception {
        FirstGuideActivityTest.grantFirstRun();
        MainActivityTest.quiet();
        VideoListActivity activity = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        @SuppressWarnings("unchecked")
        PtrListAdapter<VideoItemObj> list = (PtrListAdapter<VideoItemObj>) activity.fragment.getAdapter();
        MainActivityTest.loaded(activity.fragment);
        // stubs/server/data.json: three videos, video 1 sorted first, video 3 the most viewed
        assertEquals(3, list.getCount());
        assertEquals("大讲堂：轮毂选购", list.getObjItem(0).getTitle());

        activity.findViewById(R.id.sort).performClick();
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "浏览最多");
        settle(() -> list.getObjItem(0).getId() == 3);
        assertEquals("车友作品：卡罗拉内饰", list.getObjItem(0).getTitle());

        MainActivityTest.quiet();
        MainActivityTest.tap(activity.fragment.getRecyclerView(), "车友作品：卡罗拉内饰");
        settle(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(3, intent.getIntExtra("videoId", 0));
        assertEquals("http://www.carmod.example/modi/video/3.html", intent.getStringExtra("url"));
    }
}
