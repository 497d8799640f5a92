/*
 * Downloads an APK described by a serialized RewardVideoAd and hands it to the system package
 * installer, running as a started service with no binding. onStartCommand reads the ad from the
 * intent, reports start events to ZCMediaHost and starts a worker thread running UpdateRunnable.
 * That thread streams the file into SdkConfig.downloadDir and posts progress notifications, a
 * completion message or an error message to handler. On the main thread, handler updates or
 * cancels notification 1099 and launches the installer, and a minute later finishRunnable checks
 * whether the package was installed before stopping the service. downloadInfo, notificationBuilder
 * and isDownloading are shared by the start call, the worker thread and handler.
 */
package com.jalvorix.ad.sdk.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.widget.Toast;

import com.jalvorix.ad.sdk.R;
import com.jalvorix.ad.sdk.ZCMediaHost;
import com.jalvorix.ad.sdk.api.bean.wina.RewardVideoAd;
import com.jalvorix.ad.sdk.util.DeviceInfoUtils;
import com.jalvorix.ad.sdk.util.FileUtils;
import com.jalvorix.ad.sdk.util.SdkConfig;
import com.jalvorix.ad.sdk.util.UIThread;
import com.jalvorix.ad.sdk.util.ZCLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.text.DecimalFormat;

public class JalvoRixAppDownloadService extends Service {
    private static final String TAG = JalvoRixAppDownloadService.class.getSimpleName();

    private Context context;
    private Notification.Builder notificationBuilder;
    private NotificationManager notificationManager;
    /**
     * Ad being downloaded; it is replaced on each accepted start request and read by handler and
     * finishRunnable for event reports and the package check.
     */
    private RewardVideoAd downloadInfo;
    /**
     * Message codes for handler: code 0 carries a progress Notification, code 1 carries the saved
     * file name, and code 2 carries a user-facing error text.
     */
    private final int completeMessage = 1;
    private final int errorMessage = 2;
    /**
     * Set and cleared by the worker thread around the download; while it is true, further start
     * requests only show a toast and leave the current download running.
     */
    private boolean isDownloading = false;

    public JalvoRixAppDownloadService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent arrives when the system restarts this sticky service after killing it;
        // there is no ad to download, so nothing happens.
        if (intent == null) {
            return START_STICKY;
        }

        if (isDownloading) {
            Toast.makeText(JalvoRixAppDownloadService.this, "正在下载中", Toast.LENGTH_SHORT).show();
            return START_STICKY;
        } else {
            downloadInfo = (RewardVideoAd) intent.getSerializableExtra("key_data_rewardVideo");
            // Defaults to true, so onDownloadClick is reported unless the caller passes false.
            boolean isVideoClick = intent.getBooleanExtra("key_zc_video_click", true);

            String url = downloadInfo.getDownloadUrl();
            String name = TextUtils.isEmpty(downloadInfo.getAppName()) ? "app" : downloadInfo.getAppName();
            // Only the last path segment of the app name is kept, so the file lands directly in
            // the download directory: a name of "games/Foo" gives "Foo.apk", an empty name gives
            // "app.apk", and "/" has an empty last segment and also gives "app.apk".
            String baseName = new File(name).getName();
            String fileName = (TextUtils.isEmpty(baseName) ? "app" : baseName) + ".apk";
            // The manager and the low-importance channel "id_300" are set up once per service
            // instance; the channel is created only when both the device and the app target O or
            // later, matching the setChannelId check in buildProgressNotification.
            if (null == notificationManager) {
                notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && DeviceInfoUtils.getTargetSdkVersion(context) >= Build.VERSION_CODES.O) {
                    NotificationChannel channel = new NotificationChannel("id_300", "ZCSDK_NOTIFY_DOWNLOAD", NotificationManager.IMPORTANCE_LOW);
                    notificationManager.createNotificationChannel(channel);
                }
            }

            if (!TextUtils.isEmpty(url)) {
                Toast.makeText(JalvoRixAppDownloadService.this, "开始下载：" + name, Toast.LENGTH_SHORT).show();
                // Dropping the builder makes the next progress notification rebuild it, so the
                // title shows the new app name.
                if (notificationBuilder != null) {
                    notificationBuilder = null;
                }
                ZCMediaHost.getInstance().onDownloadStart(JalvoRixAppDownloadService.this, downloadInfo);
                if (isVideoClick) {
                    ZCMediaHost.getInstance().onDownloadClick(JalvoRixAppDownloadService.this, downloadInfo);
                }
                ZCMediaHost.getInstance().onDownloadRequested(context, downloadInfo);
                // The download runs off the main thread, and its results come back only through
                // handler messages.
                new Thread(new UpdateRunnable(url, fileName), "APK Download").start();
            } else {
                Toast.makeText(JalvoRixAppDownloadService.this, "下载链接为空！", Toast.LENGTH_SHORT).show();
            }
        }

        return START_STICKY;
    }

    /**
     * Step between progress notifications, in percent, used by the loop in downloadFile.
     */
    private static final int PROGRESS_PER_CEIL = 2;
    private static final int BUF_SIZE = 4096;

    /**
     * Posts to the UI thread an ACTION_VIEW intent for the saved APK. On N or later with a target
     * of N or later, it uses a content URI from the FileProvider with authority packageName +
     * ".jalvorix.fileprovider" plus a read grant; otherwise it uses a plain file URI. Any failure
     * is only printed.
     */
    private void installApk(final String fileName) {
        UIThread.getInstance().post(new Runnable() {
            @Override
            public void run() {
                try {
                    File file = new File(SdkConfig.downloadDir, fileName);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // NEW_TASK is required because the activity is started from a service context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && DeviceInfoUtils.getTargetSdkVersion(context) >= Build.VERSION_CODES.N) {
                        Uri uri = FileProvider.getUriForFile(context, DeviceInfoUtils.getPackageName(context) + ".jalvorix.fileprovider", file);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setDataAndType(uri, "application/vnd.android.package-archive");
                    } else {
                        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                    }

                    JalvoRixAppDownloadService.this.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cleanup();
    }

    /**
     * Stops the pending install check and any queued progress updates, then removes the download
     * notification; queued completion or error messages stay in the queue.
     */
    private void cleanup() {
        if (handler != null) {
            handler.removeCallbacks(finishRunnable);
            handler.removeMessages(0);
        }
        if (notificationManager != null) {
            notificationManager.cancel(1099);
        }
    }

    /**
     * Created with the no-argument constructor while the service is being constructed, so it runs
     * on the main thread's looper; every UI effect of the worker thread passes through it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0://下载中的更新通知
                    Notification notification = (Notification) msg.obj;
                    showNotification(notification);
                    break;
                case completeMessage://下载完成
                    ZCMediaHost.getInstance().onDownloadComplete(context, downloadInfo);

                    String fileName = (String) msg.obj;
                    // 下载完成，取消通知，开始安装
                    if (notificationManager != null) {
                        notificationManager.cancel(1099);
                    }

                    //安装
                    installApk(fileName);
                    // The installer needs the user, so the install is checked a minute later.
                    handler.postDelayed(finishRunnable, 60 * 1000);
                    break;
                // An error ends the service, and no install check is scheduled.
                case errorMessage://下载失败
                    String error = (String) msg.obj;
                    Toast.makeText(JalvoRixAppDownloadService.this, error, Toast.LENGTH_SHORT).show();
                    ZCMediaHost.getInstance().onDownloadFailed(context, downloadInfo, error);
                    stopSelf();
                    break;
                // Unknown codes also stop the service.
                default:
                    stopSelf();
                    break;

            }
        }
    };

    /**
     * Runs a minute after the installer is launched. It reports onInstallCompleted only if the
     * package named by downloadInfo is now installed, and it stops the service in every case.
     */
    private Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            if (downloadInfo == null) {
                stopSelf();
                return;
            }
            if (DeviceInfoUtils.isPackageInstalled(context, downloadInfo.getPackageName())) {
                ZCMediaHost.getInstance().onInstallCompleted(context, downloadInfo);
            }
            stopSelf();
        }
    };

    private void showNotification(Notification notification) {
        if (notificationManager != null && notification != null) {
            notificationManager.notify(1099, notification);
        }
    }

    /**
     * setOngoing keeps the progress notification from being swiped away until handler cancels id
     * 1099; the title shows an empty app name when no ad is set.
     */
    private Notification.Builder createNotificationBuilder() {
        Notification.Builder notificationBuilder = new Notification.Builder(context)
                .setSmallIcon(R.drawable.zc_adlogo_notification)
                .setAutoCancel(true)
                .setContentTitle("正在下载：" + (downloadInfo == null ? "" : downloadInfo.getAppName()))
                .setWhen(System.currentTimeMillis())
                .setOngoing(true);// 将当前的通知固定显示在通知栏中
        return notificationBuilder;
    }

    /**
     * Reuses one builder per download, so each progress step only changes the text. totalSize is
     * in megabytes, and an empty value, as in the first 0% notice, leaves out the size part.
     */
    private Notification buildProgressNotification(String progress, String totalSize) {
        if (null == notificationBuilder) {
            notificationBuilder = createNotificationBuilder();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && DeviceInfoUtils.getTargetSdkVersion(context) >= Build.VERSION_CODES.O) {
                notificationBuilder.setChannelId("id_300");
            }
        }
        notificationBuilder.setContentText("下载进度：" + progress + (!TextUtils.isEmpty(totalSize) ? " , 总大小：" + totalSize + "M" : ""));
        return notificationBuilder.getNotification();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Worker body for one download; it holds the URL and the file name chosen in onStartCommand.
     */
    class UpdateRunnable implements Runnable {

        private String url;
        private String fileName;

        public UpdateRunnable(String url, String fileName) {
            this.url = url;
            this.fileName = fileName;
        }

        @Override
        public void run() {
            isDownloading = true;
            long downloadTotalSize = downloadFile(url, fileName);
            ZCLogger.i(TAG, "downloadSize--->" + downloadTotalSize);

            // A positive byte count is the only success signal, because each failure has already
            // posted errorMessage inside downloadFile.
            if (downloadTotalSize > 0) {//下载成功
                handler.obtainMessage(completeMessage, fileName).sendToTarget();
            }
            isDownloading = false;
        }

        /**
         * Returns the number of bytes written. It returns 0 after posting errorMessage on a
         * non-200 status, an exception, an Error, or a failure while closing either stream.
         */
        public long downloadFile(String path, String fileName) {

            HttpURLConnection httpConnection = null;
            InputStream is = null;
            FileOutputStream fos = null;
            long downloadSize = 0;

            try {
                // The 0% notification is shown before connecting, so the download appears at once.
                handler.obtainMessage(0, buildProgressNotification("0%", "")).sendToTarget();
                URL url = new URL(path);
                httpConnection = (HttpURLConnection) url.openConnection();
                httpConnection.setRequestMethod("GET");
                httpConnection.setConnectTimeout(30000);
                httpConnection.connect();

                // Exactly one 301 or 302 redirect is followed, to the Location header, with a 100
                // second connect timeout in place of the first 30 seconds; any status other than
                // 200 after that is treated as a failure below.
                if ((httpConnection.getResponseCode() == HttpURLConnection.HTTP_MOVED_PERM)
                        || (httpConnection.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP)) {
                    String newPath = httpConnection.getHeaderField("Location");
                    httpConnection = (HttpURLConnection) new URL(newPath).openConnection();
                    httpConnection.setRequestMethod("GET");
                    httpConnection.setConnectTimeout(100000);
                    httpConnection.connect();
                }

                ZCLogger.i(TAG, "httpConnection.getResponseCode(2)---->" + httpConnection.getResponseCode());

                int totalLength;
                if (httpConnection.getResponseCode() == 200) {
                    totalLength = httpConnection.getContentLength();
                } else {
                    ZCLogger.e(TAG, "downloadUpdateFile--ErrorMsg---->下载失败(响应状态码错误)！");
                    handler.obtainMessage(errorMessage, "下载失败(响应状态码错误)！").sendToTarget();
                    return 0;
                }

                DecimalFormat decimalFormat = new DecimalFormat("#.##");
                // Megabytes for display, with at most two decimals: 3670016 bytes is 3.5 and shows
                // as "3.5".
                double t = totalLength / 1024.0 / 1024.0;
                String initTotal = decimalFormat.format(t);
                ZCLogger.i(TAG, "httpConnection.initTotal---->" + initTotal);
                is = httpConnection.getInputStream();
                // The false flag truncates any earlier file with the same name.
                fos = new FileOutputStream(FileUtils.getFile(SdkConfig.downloadDir, fileName), false);
                int oldProgress = 0;
                byte[] buffer = new byte[BUF_SIZE];
                int len;
                while ((len = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, len);
                    downloadSize = downloadSize + len;
                    // progress is the percentage of Content-Length received. A notification is
                    // posted once progress is at least two above oldProgress, which then rises by
                    // PROGRESS_PER_CEIL. With 1000 bytes in total, 30 bytes gives 3%, and 3-1 > 0,
                    // so "3%" is shown and oldProgress becomes 2. A read that jumps several
                    // percent leaves oldProgress behind, so the following reads each post again
                    // until it catches up.
                    int progress = (int) (downloadSize * 100 / totalLength);
                    if ((progress - 1) > oldProgress) {
                        oldProgress = oldProgress + PROGRESS_PER_CEIL;
                        handler.obtainMessage(0, buildProgressNotification(progress + "%", initTotal)).sendToTarget();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Timeouts get their own message, and all other exceptions share a generic one.
                if (e instanceof SocketTimeoutException) {
                    ZCLogger.e(TAG, "downloadUpdateFile--ErrorMsg---->下载连接超时！");
                    handler.obtainMessage(errorMessage, "下载连接超时！").sendToTarget();
                } else {
                    handler.obtainMessage(errorMessage, "下载失败！").sendToTarget();
                }
                return 0;
            } catch (Error e) {
                e.printStackTrace();
                ZCLogger.e(TAG, "Error--e.getMessage():" + e.getMessage() + "--e.getClass().getSimpleName():" + e.getClass().getSimpleName());
                handler.obtainMessage(errorMessage, "下载失败！").sendToTarget();
                return 0;
            } finally {
                if (httpConnection != null) {
                    httpConnection.disconnect();
                }
                try {
                    if (is != null) {
                        is.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    ZCLogger.e(TAG, "is--ErrorMsg---->" + e.getMessage());
                    handler.obtainMessage(errorMessage, "下载失败！").sendToTarget();
                    downloadSize = 0;
                }
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    ZCLogger.e(TAG, "fos--ErrorMsg---->" + e.getMessage());
                    handler.obtainMessage(errorMessage, "下载失败！").sendToTarget();
                    downloadSize = 0;
                }
            }
            return downloadSize;
        }
    }
}
