/*
 * Shows a custom-layout notification for an AdItem whose tap sends a broadcast carrying the item's
 * fields. The notification icon is loaded from the item's cover URL, with a bundled drawable as
 * fallback. The singleton keeps its NotificationManager after the first call and creates the
 * low-importance channel "id_301" at that moment, on Android O+ for apps targeting O+. Each path
 * that posts the notification then calls StrategyReporter2.report with the item's source and 0.
 * Any exception or Error during setup is caught and printed, and then no notification appears.
 */
package com.jalvorix.ad.sdk.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.jalvorix.ad.sdk.R;
import com.jalvorix.ad.sdk.api.bean.AdItem;
import com.jalvorix.ad.sdk.api.strategyrequest.StrategyReporter2;
import com.jalvorix.ad.sdk.util.imageload.IImageLoader;
import com.jalvorix.ad.sdk.util.imageload.ImageLoader;

import java.util.ArrayList;

public class ZCWakeNotify {
    private static final String TAG = ZCWakeNotify.class.getSimpleName();

    private NotificationManager notificationManager;

    private ZCWakeNotify() {

    }

    public static class SingleNotifyHoulder {
        private static final ZCWakeNotify instance = new ZCWakeNotify();
    }

    public static ZCWakeNotify getInstance() {
        return SingleNotifyHoulder.instance;
    }

    public void showNotification(final Context context, final AdItem adItem) {
        try {
            // On O+ with a target SDK of O or higher, the broadcast is made explicit to the host
            // package, because implicit broadcasts are generally not delivered to
            // manifest-declared receivers there.
            Intent intent = new Intent();
            intent.setAction("com.jalvorix.ad.broadcast.notification");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (DeviceInfoUtils.getTargetSdkVersion(context) >= Build.VERSION_CODES.O) {
                    intent.setPackage(DeviceInfoUtils.getPackageName(context));
                }
            }
            // 跳转地址
            intent.putExtra("key_notification_deeplink_url", adItem.getAuthor());
            intent.putExtra("key_notification_id", adItem.getSource());
            intent.putExtra("key_notification_pkgname", adItem.getTitle());
            // The cast requires getTags to return an ArrayList at runtime; any other List type
            // throws ClassCastException, which is caught below, and nothing is shown.
            intent.putStringArrayListExtra("key_notification_service_processname", (ArrayList<String>) adItem.getTags());
            // With request code 0 and FLAG_UPDATE_CURRENT, every call reuses the same
            // PendingIntent and replaces its extras. A notification still on screen then fires
            // with the latest item's data.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            // The channel is created only in the branch that first fetches the manager, so it is
            // registered once for the lifetime of the singleton.
            if (notificationManager == null) {
                notificationManager = (NotificationManager) context
                        .getSystemService(Context.NOTIFICATION_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (DeviceInfoUtils.getTargetSdkVersion(context) >= Build.VERSION_CODES.O) {
                        CharSequence name = "ZCSDK_NOTIFY_WAKE";
                        NotificationChannel notificationChannel = new NotificationChannel("id_301", name, NotificationManager.IMPORTANCE_LOW);
                        notificationManager.createNotificationChannel(notificationChannel);
                    }
                }
            }

            final Notification.Builder builder = new Notification.Builder(context)
                    .setAutoCancel(true).setOngoing(false)
                    .setSmallIcon(R.drawable.zc_adlogo_notification)
                    .setContentIntent(pendingIntent);
            final Notification notification;

            RemoteViews rv = new RemoteViews(DeviceInfoUtils.getPackageName(context),
                    R.layout.zc_notification_layout_small);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (DeviceInfoUtils.getTargetSdkVersion(context) >= Build.VERSION_CODES.O) {
                    builder.setChannelId("id_301");
                }
            }

            // contentView is then replaced with the small custom layout, so the visible text comes
            // only from the setTextViewText calls below.
            notification = builder.getNotification();
            notification.contentView = rv;

            // The item's link is shown as the title and its summary as the description.
            notification.contentView.setTextViewText(R.id.zc_noti_title, adItem.getLink());
            notification.contentView.setTextViewText(R.id.zc_noti_desc, adItem.getSummary());

            // With a cover URL, posting waits for the loader callback; without one, the default
            // logo is used and the notification is posted at once.
            String pictureUrl = adItem.getCover();
            if (!TextUtils.isEmpty(pictureUrl)) {
                ImageLoader.getInstance().loadImage(context, pictureUrl, new IImageLoader.ImageLoadListener() {
                    @Override
                    public void onLoadSuccess(String url, Bitmap bitmap) {
                        try {
                            if (null != bitmap) {
                                notification.contentView.setImageViewBitmap(R.id.zc_noti_logo, bitmap);
                                if (notificationManager != null) {
                                    // adItem.getType() serves as the notification id, so items
                                    // sharing a type replace each other's notification instead of
                                    // stacking.
                                    notificationManager.notify(adItem.getType(), notification);
                                }
                                StrategyReporter2.report(context, adItem.getSource(), 0);
                            } else {
                                // A null bitmap is handled the same way as a failed load.
                                showNotificationWithoutImage(notification, adItem, context);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onLoadFailed() {
                        try {
                            showNotificationWithoutImage(notification, adItem, context);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                showNotificationWithoutImage(notification, adItem, context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
            ZCLogger.e(TAG, "Error--e.getMessage():" + e.getMessage() + "--e.getClass().getSimpleName():" + e.getClass().getSimpleName());
        }

    }

    /**
     * Sets the bundled logo, posts the notification and reports, the same steps as the success
     * path, so the item is reported whichever icon it ends up with.
     */
    private void showNotificationWithoutImage(Notification notification, AdItem adItem, Context context) {
        if (null != notification) {
            // 设置默认Logo图片资源
            notification.contentView.setImageViewResource(R.id.zc_noti_logo, R.drawable.zc_adlogo_notification);
        }

        if (notificationManager != null) {
            notificationManager.notify(adItem.getType(), notification);
        }
        StrategyReporter2.report(context, adItem.getSource(), 0);
    }
}
