package com.torteren.velvivio.activity.cases;

import static com.torteren.velvivio.activity.MainActivityTest.click;
import static com.torteren.velvivio.activity.MainActivityTest.settle;
import static com.torteren.velvivio.activity.MainActivityTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.GaiZhuangApplication;
import com.torteren.velvivio.activity.MainActivityTest;
import com.torteren.velvivio.activity.FirstGuideActivityTest;
import com.torteren.velvivio.activity.user.OtherUserPageGaiActivity;
import com.torteren.velvivio.activity.forum.TopicActivityTest;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrListAdapter;
import com.torteren.velvivio.views.widget.CommentReplyWindow;
import com.torteren.velvivio.web.entity.CommentObj;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ArticleActivityTest {

    @After
    public void logout() {
        ((GaiZhuangApplication) RuntimeEnvironment.getApplication()).logout();
    }

    @Test
    public void articleShowsItsTextAndAuthorLinkTakesACommentButNotAnEmptyOneAndSwitchesItsFavour() throws Exception {
        MainActivityTest.login(null);
        FirstGuideActivityTest.grantFirstRun();
        ArticleActivity activity = (ArticleActivity) MainActivityTest.launch(new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class).putExtra("articleId", 1));
        settle(() -> activity.articleDetailObj != null && !activity.mainFragment.getPtrFrameLayout().isRefreshing());
        MainActivityTest.quiet();
        RecyclerView list = activity.mainFragment.getRecyclerView();
        // stubs/server/data.json: article 1 by 老周改装工作室
        assertNotNull(shown(list, "宽体改装要注意什么"));
        assertNotNull(shown(list, "宽体改装首先要确认车检政策。"));
        click(list, "老周改装工作室");
        Intent author = shadowOf(activity).getNextStartedActivity();
        assertEquals(OtherUserPageGaiActivity.class.getName(), author.getComponent().getClassName());

        String text = "车检这块讲得很实用" + System.nanoTime();
        CommentReplyWindow window = TopicActivityTest.commentEmptyThen(activity, text);
        settle(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(window.isAdded());
        // the screen reloads its comments from the backend 1 s after a comment
        long end = SystemClock.uptimeMillis() + 1500;
        settle(() -> SystemClock.uptimeMillis() > end && !activity.mainFragment.getPtrFrameLayout().isRefreshing());
        @SuppressWarnings("unchecked")
        PtrListAdapter<CommentObj> comments = (PtrListAdapter<CommentObj>) activity.mainFragment.getAdapter();
        assertEquals(text, comments.getObjItem(0).getContent());
        List<CommentObj> posted = VelviVioBaseClient.interfaces().getArticleCommentList(1, 50, 1).execute().body().getData();
        assertEquals(1, posted.stream().filter(c -> text.equals(c.getContent())).count());

        // another test may have left the favour either way: it is switched and switched back
        boolean before = activity.articleDetailObj.is_favor();
        activity.findViewById(R.id.activity_article_like).performClick();
        settle(() -> activity.articleDetailObj.is_favor() != before);
        assertEquals(!before, VelviVioBaseClient.interfaces().getArticleDetail(1).execute().body().getData().is_favor());
        activity.findViewById(R.id.activity_article_like).performClick();
        settle(() -> activity.articleDetailObj.is_favor() == before);
        assertEquals(before, VelviVioBaseClient.interfaces().getArticleDetail(1).execute().body().getData().is_favor());
    }
}
