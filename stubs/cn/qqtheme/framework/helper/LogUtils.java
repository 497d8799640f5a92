// Stand-in for AndroidPicker's LogUtils: warnings go to the Android log.
package cn.qqtheme.framework.helper;

import android.util.Log;

public class LogUtils {
    public static void warn(String message) {
        Log.w("AndroidPicker", message);
    }
}
