/*
 * Calls View.postOnAnimation, which needs API 16, from a class marked for that level.
 */
package com.torteren.velvivio.activity.tools.photoview;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class SDK16 {
    public static void postOnAnimation(View view, Runnable animator) {
        view.postOnAnimation(animator);
    }
}
