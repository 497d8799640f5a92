package com.torteren.velvivio.activity.user;

import static com.torteren.velvivio.activity.MainActivityTest.click;
import static com.torteren.velvivio.activity.MainActivityTest.settle;
import static com.torteren.velvivio.activity.MainActivityTest.shown;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.torteren.velvivio.activity.MainActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AppAdsActivityTest {

    @Test
    public void aRecommendedAppIsDownloadedAndHandedToTheInstaller() throws Exception {
        MainActivityTest.quiet();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting.findViewById(android.R.id.content), "精品应用");
        AppAdsActivity activity = Robolectric.buildActivity(AppAdsActivity.class, shadowOf(setting).getNextStartedActivity()).setup().get();
        // stubs/server/data.json: the first of the recommended apps
        settle(() -> shown(activity.findViewById(android.R.id.content), "违章查询助手") != null);
        click(activity.findViewById(android.R.id.content), "下载");
        assertEquals("正在后台下载...", ShadowToast.getTextOfLatestToast());

        Application app = RuntimeEnvironment.getApplication();
        settle(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("PK-standin-apk", new String(Files.readAllBytes(new File(install.getData().getPath()).toPath()), StandardCharsets.UTF_8));
    }
}
