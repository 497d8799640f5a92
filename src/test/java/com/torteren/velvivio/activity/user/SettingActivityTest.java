package com.torteren.velvivio.activity.user;

import static com.torteren.velvivio.activity.MainActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.GaiZhuangApplication;
import com.torteren.velvivio.activity.MainActivityTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    GaiZhuangApplication app = (GaiZhuangApplication) RuntimeEnvironment.getApplication();

    @After
    public void logout() {
        app.logout();
    }

    @Test
    public void pushSwitchIsStoredCacheIsClearedAndLogoutEndsTheSession() throws Exception {
        MainActivityTest.login(null);
        MainActivityTest.quiet();
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View screen = activity.findViewById(android.R.id.content);

        assertTrue(activity.msgSwitchBtn.isChecked());
        activity.msgSwitchBtn.performClick();
        assertFalse(app.getPu(app, app.getPackageName()).getBoolean("key_msg_push", true));

        String cached = "http://img.carmod.example/u/4.png";
        ImageLoader.getInstance().getDiskCache().save(cached, new ByteArrayInputStream(new byte[]{1, 2, 3}), null);
        assertTrue(ImageLoader.getInstance().getDiskCache().get(cached).exists());
        click(screen, "清除缓存");
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
        assertFalse(ImageLoader.getInstance().getDiskCache().get(cached).exists());
        assertEquals("0", ((TextView) activity.findViewById(R.id.activity_setting_clean_cache_size)).getText().toString());

        click(screen, "退出登录");
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        assertFalse(app.isLogin());
        assertTrue(activity.isFinishing());
    }
}
