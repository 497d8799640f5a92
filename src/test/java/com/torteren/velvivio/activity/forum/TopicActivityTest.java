package com.torteren.velvivio.activity.forum;

import static com.torteren.velvivio.activity.MainActivityTest.click;
import static com.torteren.velvivio.activity.MainActivityTest.settle;
import static com.torteren.velvivio.activity.MainActivityTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.GaiZhuangApplication;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrListAdapter;
import com.torteren.velvivio.web.entity.CommentObj;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;

import com.torteren.velvivio.activity.FirstGuideActivityTest;
import com.torteren.velvivio.activity.MainActivityTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ActivityReflector;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TopicActivityTest {

    /**
     * Opens a screen as its caller would: as setup(), but without the looper idle of visible(),
     * which a moving pull-to-refresh header never lets end.
     */
    public static <T extends Activity> T launch(Class<T> screen, Intent intent) throws InterruptedException {
        FirstGuideActivityTest.grantFirstRun();
        MainActivityTest.quiet();
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        controller.create().start().postCreate(null).resume();
        T activity = controller.get();
        reflector(ActivityReflector.class, activity).setDecor(activity.getWindow().getDecorView());
        reflector(ActivityReflector.class, activity).makeVisible();
        controller.topActivityResumed(true);
        return activity;
    }

    /** The topic screen with its detail and comments loaded. */
    public static TopicActivity open(int topicId) throws InterruptedException {
        TopicActivity activity = launch(TopicActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TopicActivity.class).putExtra("topicId", topicId));
        settle(() -> activity.topicDetailObj != null && !activity.mainFragment.getPtrFrameLayout().isRefreshing());
        MainActivityTest.quiet();
        return activity;
    }

    @After
    public void logout() {
        ((GaiZhuangApplication) RuntimeEnvironment.getApplication()).logout();
    }

    @SuppressWarnings("unchecked")
    static PtrListAdapter<CommentObj> comments(TopicActivity activity) {
        return (PtrListAdapter<CommentObj>) activity.mainFragment.getAdapter();
    }

    static boolean favoured(int topicId) throws Exception {
        return VelviVioBaseClient.interfaces().getTopicDetail(topicId).execute().body().getData().is_favor();
    }

    @Test
    public void topicShowsItsDataIsReportedAndFavouredThenUnfavoured() throws Exception {
        MainActivityTest.login(null);
        TopicActivity activity = open(1);
        RecyclerView list = activity.mainFragment.getRecyclerView();
        // stubs/server/data.json: topic 1 by 小明 with one comment by 车友李雷
        assertNotNull(shown(list, "新提的高尔夫，大家看看改什么轮毂好？"));
        assertNotNull(shown(list, "小明"));
        assertEquals("推荐 BBS 的 LM，经典款。", comments(activity).getObjItem(0).getContent());

        click(list, "举报");
        settle(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.activity_topic_like).performClick();
        settle(() -> activity.topicDetailObj.is_favor());
        assertTrue(favoured(1));
        activity.findViewById(R.id.activity_topic_like).performClick();
        settle(() -> !activity.topicDetailObj.is_favor());
        assertFalse(favoured(1));
    }
}
