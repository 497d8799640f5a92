/*
 * Handles a notification broadcast that carries a deep link. It opens the link in a new task, then
 * five seconds later checks whether the given package's processes are running and reports status 1
 * if they are and 3 if not, keyed by the notification id. Broadcasts with another action or
 * without a link are ignored, and a failure to start the activity reports status 3 at once.
 */
package com.jalvorix.ad.sdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.jalvorix.ad.sdk.api.strategyrequest.StrategyReporter2;
import com.jalvorix.ad.sdk.util.DeviceInfoUtils;
import com.jalvorix.ad.sdk.util.UIThread;
import com.jalvorix.ad.sdk.util.ZCLogger;

import java.util.ArrayList;

/**
 * 接收通知广播并打开 deep link
 */
public class NotificationBroadCastReceiver extends BroadcastReceiver {
    private static final String TAG = "NotificationBroadCastReceiver";

    @Override
    public void onReceive(final Context context, Intent intent) {
        ZCLogger.i(TAG, "onReceive---通知接收到了---->");
        // A null intent or any other action is ignored; a null action never equals the fixed
        // action string.
        if (intent != null && TextUtils.equals(intent.getAction(), "com.jalvorix.ad.broadcast.notification")) {
            final String openInfo = intent.getStringExtra("key_notification_deeplink_url");
            final String pkgName = intent.getStringExtra("key_notification_pkgname");
            // Null when the extra is absent; it is passed to DeviceInfoUtils.isProcessRunning
            // unchanged.
            final ArrayList<String> serviceProcessName = intent.getStringArrayListExtra("key_notification_service_processname");
            final String notificationId = intent.getStringExtra("key_notification_id");
            // Without a link, nothing is opened and no status is reported, even when the other
            // extras are present.
            if (!TextUtils.isEmpty(openInfo)) {
                openDeepLink(context, openInfo, notificationId, pkgName, serviceProcessName);
            }
        }

    }

    /**
     * 打开deep link，5秒后上报目标进程是否仍在运行
     */
    private void openDeepLink(final Context context, final String openInfo,final String notificationId, final String pkgName, final ArrayList<String> serviceProcessName) {

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(openInfo));
            // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's Context is not an Activity;
            // SINGLE_TOP reuses a matching instance already on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
            // The check runs after a 5000 ms delay, once onReceive has returned, so the runnable
            // keeps the context and the extras it needs.
            UIThread.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // With no package name there is nothing to check, so no status is reported for
                    // this notification.
                    if (TextUtils.isEmpty(pkgName)) {
                        return;
                    }
                    if (DeviceInfoUtils.isProcessRunning(context.getApplicationContext(),
                            pkgName, serviceProcessName)) {
                        StrategyReporter2.reportStatus(context, notificationId, 1);
                    } else {
                        StrategyReporter2.reportStatus(context, notificationId, 3);

                    }
                }
            }, 5000);
        } catch (Exception e) {
            // Any exception from building or starting the intent, for example when no activity
            // handles the link, reports status 3 without the delayed check.
            e.printStackTrace();
            StrategyReporter2.reportStatus(context, notificationId, 3);
        }

    }
}
