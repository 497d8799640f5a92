/*
 * Posts and cancels status-bar notifications for downloads; tapping one opens
 * DownloadManagerActivity with the download id and state as extras. A single Intent and a single
 * Notification.Builder are reused across calls, so extras and builder settings from an earlier
 * call stay in place unless overwritten. The download id serves as both the notification id and
 * the PendingIntent request code, so a later call with the same id replaces that download's
 * notification and its tap action.
 */
package com.torteren.velvivio.component.http.download.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class DownloadNotificationManager {
    private NotificationManager m_NotiManager;
    private Notification.Builder mNotifiBuilder;
    private Context m_context;
    private Intent m_Intent;

    public DownloadNotificationManager(Context context) {
        m_context = context;
        m_NotiManager = (NotificationManager) m_context.getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        m_Intent = new Intent(m_context, DownloadManagerActivity.class);
        mNotifiBuilder = new Notification.Builder(context);

        // Android 8.0 and later require a channel id on notifications; this builder always uses
        // "001".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNotifiBuilder.setChannelId("001");
        }
    }

    /**
     * 显示下载通知
     *
     * @param resId 通知小图标的资源id
     */
    public void ShowNotification(int type, int resId, String ticker, String contentTitle,
            String contentText, int downloadId) {
        // Each known type writes the id and that same type. An unknown type writes nothing, so the
        // shared intent keeps the extras from the previous call.
        switch (type) {
            case DownloadManagerActivity.DOWNLOAD_START:
                m_Intent.putExtra(DownloadManagerActivity.DOWNLOAD_INTENT_ID, downloadId);
                m_Intent.putExtra(DownloadManagerActivity.DOWNLOAD_TYPE,
                        DownloadManagerActivity.DOWNLOAD_START);
                break;
            case DownloadManagerActivity.DOWNLOADING:
                m_Intent.putExtra(DownloadManagerActivity.DOWNLOAD_INTENT_ID, downloadId);
                m_Intent.putExtra(DownloadManagerActivity.DOWNLOAD_TYPE,
                        DownloadManagerActivity.DOWNLOADING);
                break;
            case DownloadManagerActivity.DOWNLOAD_FINASH:
                m_Intent.putExtra(DownloadManagerActivity.DOWNLOAD_INTENT_ID, downloadId);
                m_Intent.putExtra(DownloadManagerActivity.DOWNLOAD_TYPE,
                        DownloadManagerActivity.DOWNLOAD_FINASH);
                break;
            case DownloadManagerActivity.INSTALL_FINASH:
                m_Intent.putExtra(DownloadManagerActivity.DOWNLOAD_INTENT_ID, downloadId);
                m_Intent.putExtra(DownloadManagerActivity.DOWNLOAD_TYPE,
                        DownloadManagerActivity.INSTALL_FINASH);
                break;
            case DownloadManagerActivity.DOWNLOAD_ERROR:
                m_Intent.putExtra(DownloadManagerActivity.DOWNLOAD_INTENT_ID, downloadId);
                m_Intent.putExtra(DownloadManagerActivity.DOWNLOAD_TYPE,
                        DownloadManagerActivity.DOWNLOAD_ERROR);

                break;
        }
        // With downloadId as the request code, each download gets its own PendingIntent.
        // FLAG_UPDATE_CURRENT swaps in the new extras for the same id. For example, id 7 first
        // posted as DOWNLOADING and then as DOWNLOAD_FINASH opens the activity with type 2 when
        // tapped.
        PendingIntent contentIntent =
                PendingIntent.getActivity(m_context, downloadId, m_Intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);

        mNotifiBuilder.setSmallIcon(resId);
        // A null or empty ticker is skipped. The reused builder then keeps any ticker set by an
        // earlier call.
        if (ticker != null && ticker.length() != 0)
            mNotifiBuilder.setTicker(ticker);
        mNotifiBuilder.setContentIntent(contentIntent);
        mNotifiBuilder.setContentTitle(contentTitle);
        mNotifiBuilder.setContentText(contentText);
        // The notification is removed when the user taps it.
        mNotifiBuilder.setAutoCancel(true);
        Notification n = mNotifiBuilder.build();
        m_NotiManager.notify(downloadId, n);
    }

    /**
     * 取消下载通知
     */
    public void CancelNotification(int downloadId) {
        // Uses the same id that ShowNotification passed to notify.
        m_NotiManager.cancel(downloadId);
    }
}
