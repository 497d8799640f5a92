package com.torteren.velvivio.activity.customcar;

import static com.torteren.velvivio.activity.MainActivityTest.settle;
import static com.torteren.velvivio.activity.cases.CaseActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.GaiZhuangApplication;
import com.torteren.velvivio.activity.MainActivityTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CustomCarConsultActivityTest {

    @After
    public void logout() {
        ((GaiZhuangApplication) RuntimeEnvironment.getApplication()).logout();
    }

    /** Taps submit and returns the toast it shows. */
    static String submit(CustomCarConsultActivity activity) throws InterruptedException {
        ShadowToast.reset();
        activity.findViewById(R.id.submit).performClick();
        settle(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void consultRefusesEmptyFieldsInTurnAndSendsTheFilledOne() throws Exception {
        MainActivityTest.login(null);
        CustomCarDetailActivity car = open(CustomCarDetailActivity.class, new Intent().putExtra("customCarId", 2));
        settle(() -> car.customCarDetailObj != null);
        car.findViewById(R.id.consult).performClick();
        CustomCarConsultActivity activity = open(CustomCarConsultActivity.class, shadowOf(car).getNextStartedActivity());
        EditText phone = (EditText) activity.findViewById(R.id.phone);
        assertEquals("13900000004", phone.getText().toString());

        assertEquals("请填写姓名", submit(activity));
        ((EditText) activity.findViewById(R.id.name)).setText("王先生");
        phone.setText("");
        assertEquals("请填写手机号", submit(activity));
        phone.setText("13900000004");
        assertEquals("请输入咨询内容", submit(activity));
        ((EditText) activity.findViewById(R.id.content)).setText("街道版什么时候能交车？");
        assertEquals("提交成功", submit(activity));
        assertTrue(activity.isFinishing());
    }
}
