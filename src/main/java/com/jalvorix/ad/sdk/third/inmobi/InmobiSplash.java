/*
 * Shows an InMobi native ad as a splash screen inside the host's container, with a skip control
 * and a one-second countdown that ends the splash. handleSplash finds an account id and placement
 * id, from a cached mapping or a network request, and then loadAd starts the SDK, prepares the
 * skip view and loads the native ad. When the load succeeds, the ad's primary view, a
 * detach-watching InmobiSplashView and the skip view go into the container, a show is reported and
 * the countdown starts. The countdown reaching zero or a skip click calls finishSplash, which
 * dismisses only once. Download status callbacks from the ad drive a progress notification, and
 * once one arrives, the ad is no longer destroyed when its view detaches.
 */
package com.jalvorix.ad.sdk.third.inmobi;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiNative;
import com.inmobi.ads.listeners.NativeAdEventListener;
import com.inmobi.sdk.InMobiSdk;
import com.jalvorix.ad.sdk.R;
import com.jalvorix.ad.sdk.JalvoRixSplash;
import com.jalvorix.ad.sdk.api.APICallback;
import com.jalvorix.ad.sdk.api.AdTracker;
import com.jalvorix.ad.sdk.api.bean.mapping.AdInfo;
import com.jalvorix.ad.sdk.api.bean.mapping.MappingResponse;
import com.jalvorix.ad.sdk.log.report.ReportHelper;
import com.jalvorix.ad.sdk.third.SplashHandler;
import com.jalvorix.ad.sdk.util.DensityUtil2;
import com.jalvorix.ad.sdk.util.DeviceInfoUtils;
import com.jalvorix.ad.sdk.util.UIThread;
import com.jalvorix.ad.sdk.util.ViewUtils;
import com.jalvorix.ad.sdk.util.ZCLogger;

import java.util.Timer;
import java.util.TimerTask;

public class InmobiSplash extends SplashHandler {


    private static final String TAG = "a";
    /**
     * Remaining countdown time in milliseconds. loadAd sets it to at most 5000, and each timer
     * tick on the UI thread lowers it by 1000.
     */
    protected long countdownMillis;
    /**
     * Non-null only while a countdown runs; cancelCountdown clears it.
     */
    private Timer timer;
    /**
     * Guards finishSplash so dismissal is dispatched at most once per instance, since nothing here
     * resets it.
     */
    private boolean isFinished = false;

    /**
     * The TextView this class creates and updates with the remaining seconds. It stays null when
     * the host supplies a skip view that is not skippable.
     */
    private TextView skipView;
    // true when the skip view was created by this class instead of the host
    private boolean usesOwnSkipView = false;
    private InMobiNative nativeAd;
    /**
     * Set on the first download status callback and never cleared.
     */
    private boolean statusReceive = false;
    /**
     * Fetched lazily on the first status callback, when the notification channel is also set up.
     */
    private NotificationManager notificationManager = null;
    private Notification.Builder builder = null;
    /**
     * Next download percentage at which the notification is refreshed; loadAd resets it to 0.
     */
    private int progressThreshold;


    /**
     * Requires an Activity context because loadAd passes an Activity to the SDK and to the views.
     * A cached mapping is used only when both its account id and placement id are non-empty.
     * Otherwise a fresh mapping is requested, and it is saved and loaded only when it carries both
     * ids.
     */
    @Override
    protected void handleSplash(final JalvoRixSplash splash, final int position) {
        final Context context = splash.getContext();
        if (!(context instanceof Activity)) {
            splash.notifyFailure(position,0,"只支持 Activity 宿主");
            return;
        }

        final Activity activity = (Activity) context;
        MappingResponse cachedMapping = AdTracker.getMapping(splash.getContext(), position, splash.getConfiguration().getCodeId());
        if (cachedMapping != null && cachedMapping.getAdInfo() != null && !TextUtils.isEmpty(cachedMapping.getAdInfo().getAccountId()) && !TextUtils.isEmpty(cachedMapping.getAdInfo().getPlacementId())) {
            loadAd(activity,splash,position,cachedMapping.getAdInfo().getAccountId(),cachedMapping.getAdInfo().getPlacementId(),cachedMapping.getAdInfo());
        } else {
            AdTracker.requestMapping(activity, position, splash.getConfiguration().getCodeId(), new APICallback<MappingResponse>() {
                // Left empty; the outcome is handled in onSuccess and onFailure.
                @Override
                public void onResult(MappingResponse mapping) {
                }

                @Override
                public void onSuccess(String response, MappingResponse mapping) {
                    super.onSuccess(response, mapping);
                    AdInfo adInfo = mapping.getAdInfo();
                    if (adInfo != null && !TextUtils.isEmpty(adInfo.getAccountId()) && !TextUtils.isEmpty(adInfo.getPlacementId())) {
                        AdTracker.saveMapping(splash.getContext(), splash.getConfiguration().getCodeId() + position, response);
                        loadAd(activity,splash,position,adInfo.getAccountId(),adInfo.getPlacementId(),adInfo);
                    } else {
                        splash.notifyFailure(position, 0, "codeId mapping failed");
                    }
                }

                @Override
                public void onFailure(int code, String message) {
                    splash.notifyFailure(position, code, message);
                }
            });
        }
    }

    /**
     * The whole setup runs inside one try, so an Exception or Error thrown while building views or
     * calling the SDK becomes a notifyFailure for this position instead of escaping.
     */
    private void loadAd(final Activity activity,final JalvoRixSplash splash, final int position,String accountId,final String placementId,final AdInfo adInfo){
        try {
            InMobiSdk.init(activity, accountId);
            progressThreshold = 0;
            final ViewGroup adContainer = splash.getContainer();
            adContainer.removeAllViews();
            // The countdown is 5000 ms unless the host timeout is positive and shorter. A timeout
            // of 3000 gives 3000, while 0 or 8000 leave 5000.
            countdownMillis = 5000L;
            if (splash.getTimeout() > 0 && splash.getTimeout() < countdownMillis) {
                countdownMillis = splash.getTimeout();
            }

            // There are three skip cases. A skippable host view must be a ViewGroup and gets this
            // class's countdown TextView inside it. A non-skippable host view is only wired to
            // finish on click. With no host view, a TextView is placed top-right in the ad
            // container.
            if (splash.getSkipView() != null) {
                if (splash.isSkippable()) {
                    if (splash.getSkipView() instanceof ViewGroup) {
                        // addSkipButton clears the host view's children before adding the
                        // countdown text.
                        addSkipButton(activity, (ViewGroup) splash.getSkipView(), this.countdownMillis);
                    } else {
                        splash.notifyFailure(position, 0, "统一样式的倒计时视图只支持ViewGroup");
                        return;
                    }
                }

                splash.getSkipView().setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        finishSplash(splash, position);
                    }
                });
            } else {
                ViewGroup rootView = adContainer;
                usesOwnSkipView = true;
                skipView = new TextView(activity);
                skipView.setBackgroundResource(R.drawable.zc_bkg_tick);
                skipView.setTextColor(Color.parseColor("#ffffff"));
                // Shows whole seconds, so 3500 ms displays 3.
                skipView.setText(String.format("跳过 %d", (int) (countdownMillis / 1000)));
                skipView.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                skipView.setGravity(17);
                // Stays invisible until onAdLoadSucceeded makes it visible.
                skipView.setVisibility(View.INVISIBLE);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-2,-2);
                lp.gravity = Gravity.RIGHT;
                lp.rightMargin = lp.topMargin = DensityUtil2.dp2px(activity,16);
                rootView.addView(skipView,lp);
                skipView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        finishSplash(splash, position);
                    }
                });
            }

            // Placed over the ad view after the load; its detach callback is where the ad gets
            // released.
            final InmobiSplashView inmobiSplashView = new InmobiSplashView(activity);
            inmobiSplashView.setOnInmobiADlistener(new InmobiSplashView.InmobiADlistener() {
                @Override
                public void onDetached() {
                    // Posted through UIThread, so the check runs after the detach callback
                    // returns.
                    UIThread.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            // keep the ad alive while its download is in progress
                            if (nativeAd!=null&&!statusReceive){
                                ZCLogger.i(TAG,"InmobiSplashView is destory");
                                nativeAd.destroy();
                                // Clearing the field means a later detach finds null and does
                                // nothing.
                                nativeAd = null;
                            }

                        }
                    });

                }
            });

            // Long.parseLong throws on a non-numeric placement id, and the outer catch reports
            // that as a failure.
            nativeAd = new InMobiNative(activity, Long.parseLong(placementId), new NativeAdEventListener() {
                @Override
                public void onAdLoadSucceeded(@NonNull InMobiNative inMobiNative) {
                    ZCLogger.i(TAG, "onAdLoadSucceeded");
                    // A load callback whose ad is not ready is treated as a failure and reported
                    // like onAdLoadFailed.
                    if (inMobiNative.isReady()) {
                        // Clearing the container also removes the self-created skip view added
                        // earlier, and addSkipViewToGroup then adds it back.
                        adContainer.removeAllViews();
                        ZCLogger.i(TAG, "adContainer.getWidth()----->" + adContainer.getWidth());
                        // The primary view is requested at the container's current width, which is
                        // logged just above.
                        View primaryView = inMobiNative.getPrimaryViewOfWidth(activity, adContainer, adContainer,
                                adContainer.getWidth());
                        // The order sets the stacking: ad view first, then the detach watcher,
                        // then the skip view last so it sits above both.
                        adContainer.addView(primaryView);
                        adContainer.addView(inmobiSplashView);
                        addSkipViewToGroup(splash, activity, adContainer);
                        // True in both self-created cases, including the TextView placed inside a
                        // skippable host view.
                        if (usesOwnSkipView) {
                            ViewUtils.setVisibility(View.VISIBLE, skipView);
                        }
                        splash.reportShow(position, placementId);
                        startCountdown(splash, position);

                        ReportHelper.reportNoticeCallback(activity, adInfo, 5);
                        AdTracker.markShown(activity, splash.getConfiguration().getCodeId(), position);
                    } else {
                        ZCLogger.e(TAG, "ErrorMsg:InMobi开屏广告拉取失败");
                        splash.notifyFailure(position, 0, "InMobi开屏广告拉取失败");
                        ReportHelper.reportNoticeCallbackFail(activity, adInfo, 5);
                    }
                }

                @Override
                public void onAdLoadFailed(@NonNull InMobiNative inMobiNative, @NonNull InMobiAdRequestStatus inMobiAdRequestStatus) {
                    ZCLogger.e(TAG, "ErrorMsg:" + inMobiAdRequestStatus.getMessage());
                    splash.notifyFailure(position, 0, inMobiAdRequestStatus.getMessage());
                    ReportHelper.reportNoticeCallbackFail(activity, adInfo, 5);
                }

                @Override
                public void onAdFullScreenDismissed(InMobiNative inMobiNative) {
                    ZCLogger.i(TAG,"onAdFullScreenDismissed ");
                }

                @Override
                public void onAdFullScreenWillDisplay(InMobiNative inMobiNative) {
                    ZCLogger.i(TAG,"onAdFullScreenWillDisplay ");
                }

                @Override
                public void onAdFullScreenDisplayed(InMobiNative inMobiNative) {
                    ZCLogger.i(TAG,"onAdFullScreenDisplayed ");
                }

                @Override
                public void onUserWillLeaveApplication(InMobiNative inMobiNative) {
                    ZCLogger.i(TAG,"onUserWillLeaveApplication ");
                }

                @Override
                public void onAdImpressed(@NonNull InMobiNative inMobiNative) {
                    ZCLogger.i(TAG,"onAdImpressed");
                }

                @Override
                public void onAdClicked(@NonNull InMobiNative inMobiNative) {
                    ZCLogger.i(TAG,"onAdClicked ");
                    splash.reportClick(position,placementId);
                    ReportHelper.reportUserClick(activity,adInfo,5);
                }

                @Override
                public void onAdStatusChanged(@NonNull InMobiNative inMobiNative) {
                    // Once this is set, the detach handler stops destroying the ad, even after the
                    // download finishes or fails.
                    if (!statusReceive){
                        statusReceive = true;
                    }
                    int downloadStatus = inMobiNative.getDownloader().getDownloadStatus();
                    ZCLogger.i(TAG,"inMobiNative.getDownloader().getDownloadStatus()---->"+downloadStatus);

                    try{
                        // The manager is fetched once. The channel is created only when both the
                        // device and the app's target SDK are Android O or newer, the same check
                        // under which buildProgressNotification sets the channel id.
                        if (notificationManager == null) {
                            notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && DeviceInfoUtils.getTargetSdkVersion(activity) >= Build.VERSION_CODES.O) {
                                NotificationChannel notificationChannel = new NotificationChannel("id_300", "ZCSDK_NOTIFY_DOWNLOAD", NotificationManager.IMPORTANCE_LOW);
                                notificationManager.createNotificationChannel(notificationChannel);
                            }
                        }
                        // Status 0 is logged as downloading, 1 as downloaded and 2 as error. The
                        // last two remove the progress notification.
                        if (downloadStatus == 0){
                            int progress = inMobiNative.getDownloader().getDownloadProgress();
                            ZCLogger.i(TAG,"onAdStatusChanged STATE_DOWNLOADING---->"+progress);
                            // refresh the notification in steps of two percent
                            if (progress >= progressThreshold){
                                // The threshold moves up by 2 per notification, not to progress
                                // plus 2. Starting from 0, progress values 0, 1, 5, 6 give: notify
                                // at 0 (threshold 2), skip 1, notify at 5 (threshold 4), notify at
                                // 6 (threshold 6).
                                progressThreshold = progressThreshold + 2;
                                showNotification(buildProgressNotification(activity,progress+"%"));
                            }
                        }else if (downloadStatus == 1){
                            ZCLogger.i(TAG,"onAdStatusChanged STATE_DOWNLOADED");
                            cancelNotification();

                        }else if (downloadStatus == 2){
                            ZCLogger.e(TAG,"onAdStatusChanged STATE_ERROR");
                            cancelNotification();

                        }

                    }catch (Exception e){
                        // Any failure while handling a status change drops the notification, so no
                        // stale progress entry is left behind.
                        e.printStackTrace();
                        cancelNotification();
                    }

                }
            });
            // The downloader is enabled before load; onAdStatusChanged reads its status and
            // progress.
            nativeAd.setDownloaderEnabled(true);
            nativeAd.load();
        }
        catch (Exception e){
            e.printStackTrace();
            splash.notifyFailure(position,0,e.getMessage());
            ZCLogger.e(TAG,"Error--e.getMessage():"+e.getMessage());
        }catch (Error err){
            err.printStackTrace();
            // An Error is reported with its class name appended, since a Throwable's message may
            // be null.
            splash.notifyFailure(position,0,err.getMessage()+":"+err.getClass().getSimpleName());
            ZCLogger.e(TAG,"Error--e.getMessage():"+err.getMessage()+"--e.getClass().getSimpleName():"+err.getClass().getSimpleName());

        }
    }


    /**
     * Adds the view only when the host gave no skip view, because a host-supplied view stays where
     * the host placed it. A null skipView is ignored.
     */
    private void addSkipViewToGroup(JalvoRixSplash splash, Activity activity, ViewGroup group) {
        if (splash.getSkipView() != null) {
            return;
        }
        if (skipView != null) {
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            param.gravity = Gravity.RIGHT;
            param.rightMargin = param.topMargin = DensityUtil2.dp2px(activity, 16);
            group.addView(skipView, param);
        }
    }

    /**
     * Each tick is posted to the UI thread, where countdownMillis and the skip text change, and
     * the first tick comes one second after the initial dispatch. With 3500 ms: dispatch 3, then
     * ticks at 2500, 1500 and 500 dispatch 2, 1 and 0. The fifth tick, at -500, dispatches 0 again
     * and finishes.
     */
    private void startCountdown(final JalvoRixSplash splash, final int position) {
        cancelCountdown();
        // cancelCountdown has just nulled the timer, so this check always passes and a repeat call
        // restarts from the current countdownMillis.
        if (timer == null) {
            timer = new Timer();
            splash.dispatchADTick((int) (countdownMillis / 1000));
            timer.schedule(new TimerTask() {
                public void run() {
                    UIThread.getInstance().post(new Runnable() {
                        public void run() {
                            countdownMillis -= 1000;
                            int seconds = (int) (countdownMillis / 1000);
                            // The text is updated only when the skip view belongs to this class:
                            // either there is no host view, or a skippable host view holds
                            // addSkipButton's TextView.
                            if (splash.getSkipView() == null || splash.isSkippable()) {
                                if (skipView != null) {
                                    skipView.setText(String.format("跳过 %d", seconds));
                                }
                            }

                            splash.dispatchADTick(seconds);
                            if (countdownMillis <= 0L) {
                                finishSplash(splash, position);
                            }
                        }
                    });
                }
            }, 1000L, 1000L);
        }
    }

    /**
     * Replaces the host view's content with a centered countdown TextView, which stays invisible
     * until the ad loads.
     */
    private View addSkipButton(Context context, ViewGroup rootView, long timeout) {
        rootView.removeAllViews();
        this.usesOwnSkipView = true;
        skipView = new TextView(context);
        skipView.setBackgroundResource(R.drawable.zc_bkg_tick);
        skipView.setTextColor(Color.parseColor("#ffffff"));
        skipView.setText(String.format("跳过 %d", (int) (timeout / 1000)));
        skipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        skipView.setGravity(Gravity.CENTER);
        android.widget.FrameLayout.LayoutParams textparams = new android.widget.FrameLayout.LayoutParams(-2, -2);
        textparams.gravity = Gravity.CENTER;
        skipView.setVisibility(View.INVISIBLE);
        rootView.addView(skipView, textparams);
        return skipView;
    }

    private void cancelCountdown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * A null splash or an earlier finish returns early. Otherwise the timer is cancelled before
     * dismissal is dispatched, so no further ticks are scheduled.
     */
    private void finishSplash(JalvoRixSplash splash, int position) {
        if (splash == null) {
            return;
        }
        if (this.isFinished) {
            return;
        }
        this.isFinished = true;
        this.cancelCountdown();
        splash.dispatchDismissed(position);

    }

    /**
     * Every progress notification uses the same id, so each one replaces the last, and
     * cancelNotification removes it by that id.
     */
    private void showNotification(Notification notification) {
        if (notificationManager != null&&notification!=null) {
            notificationManager.notify(2099, notification);
        }
    }

    private void cancelNotification() {
        if (notificationManager != null) {
            notificationManager.cancel(2099);
        }
    }


    /**
     * The builder is created once and reused, and only its content text changes per call. The
     * channel id is set under the same version checks used when the channel was created.
     */
    private Notification buildProgressNotification(Context context, String str) {
        if (builder == null) {
            builder = createNotificationBuilder(context);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    && DeviceInfoUtils.getTargetSdkVersion(context) >= Build.VERSION_CODES.O) {
                builder.setChannelId("id_300");
            }
        }
        builder.setContentText("下载进度：" + str);
        return builder.getNotification();
    }

    /**
     * Auto-cancel is on and ongoing is off, so the user can dismiss the notification.
     */
    private Notification.Builder createNotificationBuilder(Context context) {
        Notification.Builder resultBuilder;
        resultBuilder = new Notification.Builder(context)
                .setSmallIcon(R.drawable.zc_adlogo_notification)
                .setAutoCancel(true)
                .setContentTitle("正在下载")
                .setWhen(System.currentTimeMillis())
                .setOngoing(false);
        return resultBuilder;
    }
}
