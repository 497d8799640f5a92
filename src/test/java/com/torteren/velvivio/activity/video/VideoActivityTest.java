package com.torteren.velvivio.activity.video;

import static com.torteren.velvivio.activity.MainActivityTest.click;
import static com.torteren.velvivio.activity.MainActivityTest.settle;
import static com.torteren.velvivio.activity.MainActivityTest.shown;
import static com.torteren.velvivio.activity.MainActivityTest.launch;
import static com.torteren.velvivio.activity.cases.CaseActivityTest.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.GaiZhuangApplication;
import com.torteren.velvivio.activity.MainActivityTest;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

    @After
    public void logout() {
        ((GaiZhuangApplication) RuntimeEnvironment.getApplication()).logout();
    }

    @Test
    public void videoShowsWithItsCommentsPlaysItsUrlAndTakesAComment() throws Exception {
        MainActivityTest.login(null);
        VideoActivity activity = (VideoActivity) launch(new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class).putExtra("videoId", 1).putExtra("videoType", 20));
        // stubs/server/data.json: video 1 and its comment by 车友李雷
        settle(() -> shown(root(activity), "讲得很清楚") != null);
        assertNotNull(shown(root(activity), "大讲堂：轮毂选购"));

        String link = "http://www.carmod.example/modi/video/1.mp4";
        root(activity).findViewWithTag(link).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(link, play.getStringExtra("url"));

        click(root(activity), "写评论");
        settle(() -> activity.commentReplyWindow.getView() != null);
        View window = activity.commentReplyWindow.getView();
        ((EditText) window.findViewById(R.id.content)).setText("ET 值讲得好");
        window.findViewById(R.id.submit).performClick();
        activity.mainFragment.getRecyclerView().scrollToPosition(1);
        settle(() -> shown(root(activity), "ET 值讲得好") != null);
        assertNotNull(shown(root(activity), "ET 值讲得好"));
        assertEquals(1, VelviVioBaseClient.interfaces().getVideoCommentList(1, 20, 1, 50).execute().body().getData().stream()
                .filter(c -> "ET 值讲得好".equals(c.getContent()) && c.getUser_id() == 4).count());
    }
}
