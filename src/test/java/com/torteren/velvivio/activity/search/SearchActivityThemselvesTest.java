package com.torteren.velvivio.activity.search;

import static com.torteren.velvivio.activity.MainActivityTest.click;
import static com.torteren.velvivio.activity.MainActivityTest.settle;
import static com.torteren.velvivio.activity.MainActivityTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torteren.velvivio.activity.FirstGuideActivityTest;
import com.torteren.velvivio.activity.MainActivityTest;
import com.torteren.velvivio.activity.cases.FittingDetailActivity;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrRecyclerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityThemselvesTest {

    /** The featured, parts, topics and users tabs. */
    static List<PtrRecyclerFragment> tabs(SearchActivityThemselves activity) {
        List<PtrRecyclerFragment> tabs = new ArrayList<>();
        for (Fragment f : activity.getFragmentManager().getFragments()) {
            if (f instanceof PtrRecyclerFragment) {
                tabs.add((PtrRecyclerFragment) f);
            }
        }
        return tabs;
    }

    /** Every tab's pull-to-refresh is back at rest: a search while one still loads is not run there. */
    static boolean idle(SearchActivityThemselves activity) {
        return tabs(activity).stream().allMatch(
                t -> (byte) ReflectionHelpers.getField(t.getPtrFrameLayout(), "mStatus") == 1);
    }

    @Test
    public void keywordFillsTheTabsOpensARowNoMatchEmptiesThemAndTheHistoryKeepsThemUntilCleared() throws Exception {
        FirstGuideActivityTest.grantFirstRun();
        MainActivityTest.quiet();
        SearchActivityThemselves activity = Robolectric.buildActivity(SearchActivityThemselves.class).setup().get();
        activity.searchEdittextEdOne.setText("轮毂");
        activity.searchButtonMain.performClick();
        settle(() -> shown(activity.mainSearchVp, "19寸锻造轮毂") != null && idle(activity));
        MainActivityTest.quiet();

        // stubs/server/data.json: video 1 is the featured match, fitting 1 the part, topic 1 the topic
        assertEquals("大讲堂：轮毂选购", shown(activity.mainSearchVp, "大讲堂：轮毂选购").getText().toString());
        View row = shown(activity.mainSearchVp, "19寸锻造轮毂");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        MainActivityTest.tap((RecyclerView) row.getParent(), "19寸锻造轮毂");
        settle(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FittingDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("fittingId", 0));

        activity.searchEdittextEdOne.setText("拖拉机");
        activity.searchButtonMain.performClick();
        settle(() -> tabs(activity).stream().allMatch(t -> t.getAdapter().getCount() == 0));
        assertEquals(4, tabs(activity).stream().filter(t -> t.getAdapter().getCount() == 0).count());

        activity.searchEdittextEdOne.setText("");
        assertEquals(2, activity.keyFlowlayout.getChildCount());
        View history = activity.findViewById(com.torteren.velvivio.R.id.history_container);
        assertEquals("轮毂", shown(history, "轮毂").getText().toString());
        click(activity.mainLvSearchFl, "清空历史");
        assertEquals(0, activity.keyFlowlayout.getChildCount());
        assertNull(shown(history, "轮毂"));
    }
}
