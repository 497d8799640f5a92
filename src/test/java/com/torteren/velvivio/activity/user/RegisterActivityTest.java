package com.torteren.velvivio.activity.user;

import static com.torteren.velvivio.activity.MainActivityTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.BaseActivity;
import com.torteren.velvivio.activity.GaiZhuangApplication;
import com.torteren.velvivio.activity.MainActivityTest;
import com.torteren.velvivio.web.interfaces.VelviVioBaseClient;
import com.torteren.velvivio.web.interfaces.result.LoginResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    GaiZhuangApplication app = (GaiZhuangApplication) RuntimeEnvironment.getApplication();

    @After
    public void logout() {
        app.logout();
    }

    /** The last SMS code the backend logged for phone (target/standin/backend.log), or null. */
    public static String smsCode(String phone) {
        try {
            List<String> lines = Files.readAllLines(Paths.get("target/standin/backend.log"), StandardCharsets.UTF_8);
            for (int i = lines.size() - 1; i >= 0; i--) {
                if (lines.get(i).contains("SMS code for " + phone + ": ")) {
                    return lines.get(i).substring(lines.get(i).lastIndexOf(' ') + 1);
                }
            }
            return null;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Registers phone (password 123456) at the backend and logs in as that new user. */
    public static LoginResult newUser(String phone) throws Exception {
        VelviVioBaseClient.interfaces().checkPhone(phone).execute();
        LoginResult result = VelviVioBaseClient.interfaces().register(phone, "123456", smsCode(phone)).execute().body();
        ((GaiZhuangApplication) RuntimeEnvironment.getApplication()).login(result.getToken(), result.getUser());
        return result;
    }

    /** Types phone and asks for a code: the button counts down once the backend has sent one. */
    static void requestCode(BaseActivity activity, String phone) throws Exception {
        ((EditText) activity.findViewById(R.id.activity_register_phone)).setText(phone);
        MainActivityTest.click(activity.findViewById(android.R.id.content), "获取验证码");
        settle(() -> !activity.findViewById(R.id.activity_register_get_code).isEnabled());
    }

    /** Submits code and password and waits for the answer's toast. */
    static void submit(BaseActivity activity, String code, String password) throws Exception {
        ((EditText) activity.findViewById(R.id.activity_register_code)).setText(code);
        ((EditText) activity.findViewById(R.id.activity_register_password)).setText(password);
        ShadowToast.reset();
        MainActivityTest.click(activity.findViewById(android.R.id.content), "提交");
        settle(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void aWrongCodeIsRefusedAndTheLoggedCodeRegistersAndLogsIn() throws Exception {
        MainActivityTest.quiet();
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        requestCode(activity, "13912120001");
        submit(activity, "1", "abc123");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(app.isLogin());

        submit(activity, smsCode("13912120001"), "abc123");
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(app.isLogin());
        assertEquals("13912120001", app.getUserInfo().getPhone());
        assertTrue(activity.isFinishing());
    }
}
