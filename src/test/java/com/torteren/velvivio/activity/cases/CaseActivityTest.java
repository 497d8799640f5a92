package com.torteren.velvivio.activity.cases;

import static com.torteren.velvivio.activity.MainActivityTest.launch;
import static com.torteren.velvivio.activity.MainActivityTest.settle;
import static com.torteren.velvivio.activity.MainActivityTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.jalvorix.ad.sdk.third.wina.PopupDialog;
import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.GaiZhuangApplication;
import com.torteren.velvivio.activity.MainActivityTest;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CaseActivityTest {

    public static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Taps the control and returns the toast it shows. */
    public static String toastOf(View control) throws InterruptedException {
        ShadowToast.reset();
        control.performClick();
        settle(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @After
    public void logout() {
        ((GaiZhuangApplication) RuntimeEnvironment.getApplication()).logout();
    }

    static boolean favored(int caseId) throws Exception {
        return VelviVioBaseClient.interfaces().getCaseDetail(caseId).execute().body().getData().is_favor();
    }

    @Test
    public void caseShowsItsDataAndTheInterstitialAndFavouriteAddsAndRemoves() throws Exception {
        MainActivityTest.login(null);
        CaseActivity activity = (CaseActivity) launch(new Intent(RuntimeEnvironment.getApplication(), CaseActivity.class).putExtra("caseId", 2));
        settle(() -> ShadowDialog.getLatestDialog() instanceof PopupDialog && activity.caseDetailObj != null);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad instanceof PopupDialog && ad.isShowing());
        ad.dismiss();
        settle(() -> shown(root(activity), "老周改装工作室") != null);
        assertNotNull(shown(root(activity), "奔驰C级动力升级"));
        assertNotNull(shown(root(activity), "2020款 C260L"));

        boolean before = favored(2);
        activity.findViewById(R.id.activity_case_like).performClick();
        settle(() -> activity.caseDetailObj.is_favor() != before);
        assertEquals(!before, favored(2));
        activity.findViewById(R.id.activity_case_like).performClick();
        settle(() -> activity.caseDetailObj.is_favor() == before);
        assertEquals(before, favored(2));
    }
}
