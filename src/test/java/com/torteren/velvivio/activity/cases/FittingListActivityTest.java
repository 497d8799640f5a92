package com.torteren.velvivio.activity.cases;

import static com.torteren.velvivio.activity.MainActivityTest.settle;
import static com.torteren.velvivio.activity.MainActivityTest.shown;
import static com.torteren.velvivio.activity.MainActivityTest.launch;
import static com.torteren.velvivio.activity.cases.CaseActivityTest.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import com.torteren.velvivio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FittingListActivityTest {

    @Test
    public void partsButtonOfTheCaseListsItsPartsAndCarParams() throws Exception {
        CaseActivity caseScreen = (CaseActivity) launch(new Intent(RuntimeEnvironment.getApplication(), CaseActivity.class).putExtra("caseId", 1));
        settle(() -> caseScreen.caseDetailObj != null);
        caseScreen.findViewById(R.id.activity_case_gongneng).performClick();
        FittingListActivity activity = (FittingListActivity) launch(shadowOf(caseScreen).getNextStartedActivity());

        // stubs/server/data.json: case 1 uses parts 1 and 2
        settle(() -> shown(root(activity), "宽体包围套件") != null);
        assertNotNull(shown(root(activity), "19寸锻造轮毂"));
        assertNotNull(shown(root(activity), "2019款 325Li"));
        assertNotNull(shown(root(activity), "改装配件"));

        activity.findViewById(R.id.title2).performClick();
        settle(() -> activity.findViewById(R.id.webView) != null);
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
        WebView carParams = (WebView) activity.findViewById(R.id.webView);
        settle(() -> shadowOf(carParams).getLastLoadedUrl() != null);
        assertEquals("http://www.carmod.example/modi/car_para/1.html", shadowOf(carParams).getLastLoadedUrl());
    }
}
