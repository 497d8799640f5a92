package com.torteren.velvivio.activity.modification;

import static com.torteren.velvivio.activity.MainActivityTest.click;
import static com.torteren.velvivio.activity.MainActivityTest.settle;
import static com.torteren.velvivio.activity.MainActivityTest.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.GaiZhuangApplication;
import com.torteren.velvivio.activity.MainActivityTest;
import com.torteren.velvivio.activity.cases.CaseActivity;
import com.torteren.velvivio.activity.fragment.pullToRefresh.PtrListAdapter;
import com.torteren.velvivio.web.entity.PageItemObj;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ModificationWorksActivityTest {

    @After
    public void logout() throws Exception {
        VelviVioBaseClient.interfaces().delCaseFavor(5).execute();
        ((GaiZhuangApplication) RuntimeEnvironment.getApplication()).logout();
    }

    static int at(PtrListAdapter<PageItemObj> list, int caseId) {
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getObjItem(i).getModi_case().getId() == caseId) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void worksListShowsTheCasesSortsByPopularityAndOpensACase() throws Exception {
        MainActivityTest.login(null);
        ModificationWorksActivity activity = (ModificationWorksActivity) launch(new Intent(RuntimeEnvironment.getApplication(), ModificationWorksActivity.class));
        MainActivityTest.loaded(activity.fragment);
        @SuppressWarnings("unchecked")
        PtrListAdapter<PageItemObj> list = (PtrListAdapter<PageItemObj>) activity.fragment.getAdapter();
        // stubs/server/data.json: 5 cases, recommended in the order 1 to 5
        assertEquals(5, list.getCount());
        assertTrue(at(list, 5) > at(list, 4));

        // a favourite makes case 5 more popular than case 4
        VelviVioBaseClient.interfaces().addCaseFavor(VelviVioBaseClient.makeRequestBody(5)).execute();
        activity.findViewById(R.id.sort).performClick();
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "浏览最多");
        settle(() -> at(list, 5) < at(list, 4));
        assertTrue(at(list, 5) < at(list, 4));

        MainActivityTest.quiet();
        activity.fragment.getRecyclerView().scrollToPosition(at(list, 5));
        settle(() -> MainActivityTest.shown(activity.fragment.getRecyclerView(), "卡罗拉 日常实用改装") != null);
        MainActivityTest.tap(activity.fragment.getRecyclerView(), "卡罗拉 日常实用改装");
        settle(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(CaseActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(5, detail.getIntExtra("caseId", 0));
    }
}
