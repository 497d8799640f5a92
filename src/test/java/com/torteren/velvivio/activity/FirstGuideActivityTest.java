package com.torteren.velvivio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Process;
import android.support.v4.view.ViewPager;
import android.view.View;


import com.torteren.velvivio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FirstGuideActivityTest {

    public static void grantFirstRun() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(FirstGuideActivity.requiredPermissions);
        shadowOf((AppOpsManager) app.getSystemService(AppOpsManager.class))
                .setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    @Test
    public void guidePagesThenStartOpensMain() {
        grantFirstRun();
        FirstGuideActivity activity = Robolectric.buildActivity(FirstGuideActivity.class).setup().get();
        assertTrue(activity.hasWriteSettingPermission());
        ViewPager pager = (ViewPager) activity.findViewById(R.id.activity_firstguide_viewpater);
        View start = activity.findViewById(R.id.activity_firstguide_btn_start);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(View.INVISIBLE, start.getVisibility());

        pager.setCurrentItem(4, false);
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusedPermissionExitsTheApp() {
        ActivityController<FirstGuideActivity> controller = Robolectric.buildActivity(FirstGuideActivity.class).setup();
        FirstGuideActivity activity = controller.get();
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        int[] results = new int[asked.length];
        results[0] = PackageManager.PERMISSION_DENIED;
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, asked, results);
        assertTrue(activity.isFinishing());
    }
}
