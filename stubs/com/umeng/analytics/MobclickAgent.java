// Stand-in for Umeng analytics' MobclickAgent (analytics not rebuilt): no-op.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onEvent(Context context, String eventId) {
    }
}
