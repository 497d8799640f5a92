package com.torteren.velvivio.activity.customcar;

import static com.torteren.velvivio.activity.MainActivityTest.settle;
import static com.torteren.velvivio.activity.MainActivityTest.launch;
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
public class CustomCarConsultActivityTest {

    @After
    public void logout() {
        ((GaiZhuangApplication) RuntimeEnvironment.getApplication()).logout();
    }

    @Test
    public void consultRefusesEmptyFieldsInTurnAndSendsTheFilledOne() throws Exception {
        MainActivityTest.login(null);
        CustomCarDetailActivity car = (CustomCarDetailActivity) launch(new Intent(RuntimeEnvironment.getApplication(), CustomCarDetailActivity.class).putExtra("customCarId", 2));
        settle(() -> car.customCarDetailObj != null);
        car.findViewById(R.id.consult).performClick();
        CustomCarConsultActivity activity = (CustomCarConsultActivity) launch(shadowOf(car).getNextStartedActivity());
        EditText phone = (EditText) activity.findViewById(R.id.phone);
        View submit = activity.findViewById(R.id.submit);
        assertEquals("13900000004", phone.getText().toString());

        assertEquals("请填写姓名", toastOf(submit));
        ((EditText) activity.findViewById(R.id.name)).setText("王先生");
        phone.setText("");
        assertEquals("请填写手机号", toastOf(submit));
        phone.setText("13900000004");
        assertEquals("请输入咨询内容", toastOf(submit));
        ((EditText) activity.findViewById(R.id.content)).setText("街道版什么时候能交车？");
        assertEquals("提交成功", toastOf(submit));
        assertTrue(activity.isFinishing());
    }
}
