// Stand-in for blankj AndroidUtilCode's AppUtils: the app's label, and exitApp (finishes every live activity, then kills the process; never System.exit).
package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.os.Process;
import android.util.Log;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

public class AppUtils {
    public static String getAppName() {
        Application app = ActivityThread.currentApplication();
        return app.getApplicationInfo().loadLabel(app.getPackageManager()).toString();
    }

    public static void exitApp() {
        try {
            Field f = ActivityThread.class.getDeclaredField("mActivities");
            f.setAccessible(true);
            Map<?, ?> records = (Map<?, ?>) f.get(ActivityThread.currentActivityThread());
            for (Object record : new ArrayList<>(records.values())) {
                Field a = record.getClass().getDeclaredField("activity");
                a.setAccessible(true);
                Activity activity = (Activity) a.get(record);
                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                }
            }
        } catch (ReflectiveOperationException e) {
            Log.w("AppUtils", "cannot list the live activities", e);
        }
        Process.killProcess(Process.myPid());
    }
}
