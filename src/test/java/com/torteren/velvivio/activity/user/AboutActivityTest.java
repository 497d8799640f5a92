package com.torteren.velvivio.activity.user;

import static com.torteren.velvivio.activity.MainActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.torteren.velvivio.R;
import com.torteren.velvivio.activity.MainActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void aboutFromSettingsShowsTheVersion() throws Exception {
        MainActivityTest.quiet();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting.findViewById(android.R.id.content), "关于");
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class, shadowOf(setting).getNextStartedActivity()).setup().get();
        // the manifest's versionName and versionCode
        assertEquals("版本 1.0 (1)", ((TextView) activity.findViewById(R.id.desc)).getText().toString());
    }
}
