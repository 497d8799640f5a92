// Stand-in for Tencent XG push's XGPushManager: the push service is not rebuilt, so registering fails.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushManager {
    public static void startPushService(Context context) {
    }

    public static void registerPush(Context context, XGIOperateCallback callback) {
        callback.onFail(null, -1, "push service not available");
    }
}
