package com.torteren.velvivio.activity.article;

import static com.torteren.velvivio.activity.MainActivityTest.click;
import static com.torteren.velvivio.activity.MainActivityTest.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.FirstGuideActivityTest;
import com.torteren.velvivio.activity.MainActivityTest;
import com.torteren.velvivio.activity.cases.ArticleActivity;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrListAdapter;
import com.torteren.velvivio.web.entity.ArticleItemObj;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ArticleListActivityTest {

    @Test
    public void listShowsTheArticlesTheMostViewedSortLeadsWithArticleThreeAndARowOpensIt() throws Exception {
        FirstGuideActivityTest.grantFirstRun();
        MainActivityTest.quiet();
        ArticleListActivity activity = Robolectric.buildActivity(ArticleListActivity.class).setup().get();
        @SuppressWarnings("unchecked")
        PtrListAdapter<ArticleItemObj> list = (PtrListAdapter<ArticleItemObj>) activity.fragment.getAdapter();
        MainActivityTest.loaded(activity.fragment);
        // stubs/server/data.json: three articles, article 1 sorted first, article 3 the most viewed
        assertEquals(3, list.getCount());
        assertEquals("宽体改装要注意什么", list.getObjItem(0).getTitle());

        activity.findViewById(R.id.sort).performClick();
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "浏览最多");
        settle(() -> list.getObjItem(0).getId() == 3);
        assertEquals("氛围灯怎么选", list.getObjItem(0).getTitle());

        MainActivityTest.quiet();
        MainActivityTest.tap(activity.fragment.getRecyclerView(), "氛围灯怎么选");
        settle(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(3, intent.getIntExtra("articleId", 0));
    }
}
