package com.torteren.velvivio.activity.fragment.impl;

import static com.torteren.velvivio.activity.MainActivityTest.click;
import static com.torteren.velvivio.activity.MainActivityTest.settle;
import static com.torteren.velvivio.activity.MainActivityTest.shown;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.MainActivity;
import com.torteren.velvivio.activity.MainActivityTest;
import com.torteren.velvivio.activity.customcar.CustomCarListActivity;
import com.torteren.velvivio.activity.forum.TopicActivity;
import com.torteren.velvivio.activity.video.VideoListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DiscoverFragmentTest {

    @Test
    public void discoverTabShowsTheTopTopicsAndOpensThem() throws Exception {
        MainActivity activity = MainActivityTest.start();
        View discover = SaleFragmentTest.tab(activity, R.id.navigator_discover_container, 2);
        // stubs/server/data.json "topics": the pinned topics 1 and 3 lead, topic 1 has a comment
        settle(() -> shown(discover, "新提的高尔夫，大家看看改什么轮毂好？") != null);
        assertEquals("本周末工作室开放日，欢迎来看车。", ((TextView) discover.findViewById(R.id.tv_right_01)).getText().toString());
        assertEquals("1", ((TextView) discover.findViewById(R.id.non_one)).getText().toString());

        discover.findViewById(R.id.iv_left_01).performClick();
        Intent topic = shadowOf(activity).getNextStartedActivity();
        assertEquals(TopicActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals(1, topic.getIntExtra("topicId", 0));
        click(discover, "定制新车");
        assertEquals(CustomCarListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // the footer's second page, whose tiles begin with 改装达人
        click((View) shown(discover, "改装达人").getParent().getParent(), "改装视频");
        assertEquals(VideoListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
