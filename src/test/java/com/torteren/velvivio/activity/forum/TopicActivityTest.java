package com.torteren.velvivio.activity.forum;

import static com.torteren.velvivio.activity.MainActivityTest.click;
import static com.torteren.velvivio.activity.MainActivityTest.settle;
import static com.torteren.velvivio.activity.MainActivityTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.support.v7.widget.RecyclerView;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.GaiZhuangApplication;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrListAdapter;
import com.torteren.velvivio.listener.NoDoubleClickListener;
import com.torteren.velvivio.web.entity.CommentObj;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;
import com.torteren.velvivio.activity.FirstGuideActivityTest;
import com.torteren.velvivio.activity.MainActivityTest;
import com.torteren.velvivio.views.widget.CommentReplyWindow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TopicActivityTest {

    /** The topic screen with its detail and comments loaded. */
    public static TopicActivity open(int topicId) throws Exception {
        FirstGuideActivityTest.grantFirstRun();
        TopicActivity activity = (TopicActivity) MainActivityTest.launch(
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

    /**
     * Opens the comment window by the screen's comment button, submits it empty (which the code
     * drops), waits out the double-click guard and submits the text.
     */
    public static CommentReplyWindow commentEmptyThen(Activity activity, String text) throws Exception {
        click(activity.getWindow().getDecorView(), "写评论");
        MainActivityTest.quiet();
        CommentReplyWindow window = (CommentReplyWindow) activity.getFragmentManager().findFragmentByTag("CommentReplyWindow");
        click(window.getView(), "提交");
        // the guard reads the wall clock
        Thread.sleep(NoDoubleClickListener.MIN_CLICK_DELAY_TIME);
        MainActivityTest.quiet();
        assertTrue(window.getDialog().isShowing());
        ((EditText) window.getView().findViewById(R.id.content)).setText(text);
        click(window.getView(), "提交");
        return window;
    }

    static int backendComments(int topicId) throws Exception {
        return VelviVioBaseClient.interfaces().getTopicCommentList(1, 50, topicId).execute().body().getData().size();
    }

    static boolean favoured(int topicId) throws Exception {
        return VelviVioBaseClient.interfaces().getTopicDetail(topicId).execute().body().getData().is_favor();
    }

    @Test
    public void topicShowsItsDataTakesACommentButNotAnEmptyOneIsReportedAndFavouredThenUnfavoured() throws Exception {
        MainActivityTest.login(null);
        TopicActivity activity = open(1);
        RecyclerView list = activity.mainFragment.getRecyclerView();
        // stubs/server/data.json: topic 1 by 小明 with one comment by 车友李雷
        assertNotNull(shown(list, "新提的高尔夫，大家看看改什么轮毂好？"));
        assertNotNull(shown(list, "小明"));
        assertEquals("推荐 BBS 的 LM，经典款。", comments(activity).getObjItem(0).getContent());

        int before = backendComments(1);
        String text = "我也推荐 OZ 的轮毂" + System.nanoTime();
        CommentReplyWindow window = commentEmptyThen(activity, text);
        settle(() -> text.equals(comments(activity).getObjItem(0).getContent()));
        assertEquals(text, comments(activity).getObjItem(0).getContent());
        assertFalse(window.isAdded());
        assertEquals(before + 1, backendComments(1));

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
