package com.torteren.velvivio.activity.cases;

import static com.torteren.velvivio.activity.MainActivityTest.click;
import static com.torteren.velvivio.activity.MainActivityTest.settle;
import static com.torteren.velvivio.activity.MainActivityTest.shown;
import static com.torteren.velvivio.activity.MainActivityTest.launch;
import static com.torteren.velvivio.activity.cases.CaseActivityTest.root;
import static com.torteren.velvivio.activity.cases.CaseActivityTest.toastOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.GaiZhuangApplication;
import com.torteren.velvivio.activity.MainActivityTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CasePostActivityTest {

    @After
    public void logout() {
        ((GaiZhuangApplication) RuntimeEnvironment.getApplication()).logout();
    }

    @Test
    public void quoteFormRefusesEmptyFieldsInTurnAndSendsTheFilledOne() throws Exception {
        MainActivityTest.login(null);
        CaseActivity caseScreen = (CaseActivity) launch(new Intent(RuntimeEnvironment.getApplication(), CaseActivity.class).putExtra("caseId", 3));
        settle(() -> caseScreen.caseDetailObj != null);
        caseScreen.mainFragment.getRecyclerView().scrollToPosition(caseScreen.mainFragment.getAdapter().getItemCount() - 1);
        settle(() -> shown(root(caseScreen), "咨询报价") != null);
        click(root(caseScreen), "咨询报价");
        CasePostActivity activity = (CasePostActivity) launch(shadowOf(caseScreen).getNextStartedActivity());
        View send = activity.findViewById(R.id.send);

        assertEquals("请填写名字", toastOf(send));
        ((EditText) activity.findViewById(R.id.activity_case_post_name)).setText("王先生");
        assertEquals("请填写预算", toastOf(send));
        ((EditText) activity.findViewById(R.id.activity_case_post_price)).setText("3万");
        assertEquals("请填写改装描述", toastOf(send));
        ((EditText) activity.findViewById(R.id.activity_case_post_description)).setText("想做街道风宽体");
        assertEquals("提交成功", toastOf(send));
        assertTrue(activity.isFinishing());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(b -> "com.torteren.velvivio.case.refresh".equals(b.getAction())));
    }
}
