package com.torteren.velvivio.activity.forum;

import static com.torteren.velvivio.activity.MainActivityTest.click;
import static com.torteren.velvivio.activity.MainActivityTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.FirstGuideActivityTest;
import com.torteren.velvivio.activity.MainActivityTest;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrListAdapter;
import com.torteren.velvivio.web.entity.TopicItemObj;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TopicListActivityTest {

    static int at(PtrListAdapter<TopicItemObj> list, int topicId) {
        int i = 0;
        while (list.getObjItem(i).getId() != topicId) {
            i++;
        }
        return i;
    }

    @Test
    public void listShowsTheTopicsPinnedFirstTheNewestSortByDateAndARowOpensIt() throws Exception {
        FirstGuideActivityTest.grantFirstRun();
        MainActivityTest.quiet();
        TopicListActivity activity = Robolectric.buildActivity(TopicListActivity.class).setup().get();
        @SuppressWarnings("unchecked")
        PtrListAdapter<TopicItemObj> list = (PtrListAdapter<TopicItemObj>) activity.fragment.getAdapter();
        MainActivityTest.loaded(activity.fragment);
        // stubs/server/data.json: topics 1 and 3 are pinned, topic 2 is newer than topic 3
        assertEquals("新提的高尔夫，大家看看改什么轮毂好？", list.getObjItem(0).getContent());
        assertTrue(at(list, 3) < at(list, 2));

        activity.findViewById(R.id.sort).performClick();
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "最新发布");
        settle(() -> at(list, 2) < at(list, 3));
        assertTrue(at(list, 2) < at(list, 3));

        MainActivityTest.quiet();
        MainActivityTest.tap(activity.fragment.getRecyclerView(), "广州有没有靠谱的内饰店推荐？");
        settle(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TopicActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("topicId", 0));
    }
}
