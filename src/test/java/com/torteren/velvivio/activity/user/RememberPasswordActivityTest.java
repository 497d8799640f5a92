package com.torteren.velvivio.activity.user;

import static org.junit.Assert.assertEquals;

import com.torteren.velvivio.activity.GaiZhuangApplication;
import com.torteren.velvivio.activity.MainActivityTest;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RememberPasswordActivityTest {

    @Test
    public void aWrongCodeIsRefusedAndTheLoggedCodeSetsTheNewPassword() throws Exception {
        RegisterActivityTest.newUser("13912120002");
        ((GaiZhuangApplication) RuntimeEnvironment.getApplication()).logout();
        MainActivityTest.quiet();
        RememberPasswordActivity activity = Robolectric.buildActivity(RememberPasswordActivity.class).setup().get();
        RegisterActivityTest.requestCode(activity, "13912120002");
        RegisterActivityTest.submit(activity, "1", "654321");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        RegisterActivityTest.submit(activity, RegisterActivityTest.smsCode("13912120002"), "654321");
        assertEquals("修改密码成功，请登录", ShadowToast.getTextOfLatestToast());
        assertEquals(1, VelviVioBaseClient.interfaces().login("13912120002", "123456").execute().body().getCode());
        assertEquals(0, VelviVioBaseClient.interfaces().login("13912120002", "654321").execute().body().getCode());
    }
}
