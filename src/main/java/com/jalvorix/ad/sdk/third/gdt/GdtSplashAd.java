/*
 * Shows a GDT splash ad in the splash's container. It first resolves the app id and position id
 * for the splash's code id from a cached mapping, or requests and saves a mapping when the cached
 * one is missing or incomplete. showSplashAd builds a listener that forwards failure, show, click
 * and dismissal to the JalvoRixSplash and the report helpers, then constructs the SDK's SplashAD.
 * When the splash supplies a skip view, a Timer here drives the ticks and ends the splash.
 * Otherwise the SDK's onADTick supplies the ticks. The dismissed flag makes dispatchDismissed
 * happen once, whether the end comes from the SDK or from the countdown.
 */
package com.jalvorix.ad.sdk.third.gdt;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.jalvorix.ad.sdk.R;
import com.jalvorix.ad.sdk.JalvoRixSplash;
import com.jalvorix.ad.sdk.api.APICallback;
import com.jalvorix.ad.sdk.api.AdTracker;
import com.jalvorix.ad.sdk.api.bean.mapping.AdInfo;
import com.jalvorix.ad.sdk.api.bean.mapping.MappingResponse;
import com.jalvorix.ad.sdk.log.report.ReportHelper;
import com.jalvorix.ad.sdk.third.SplashHandler;
import com.jalvorix.ad.sdk.util.UIThread;
import com.jalvorix.ad.sdk.util.ViewUtils;
import com.jalvorix.ad.sdk.util.ZCLogger;

import java.util.Timer;
import java.util.TimerTask;

public class GdtSplashAd extends SplashHandler {
  private boolean dismissed = false;
  /**
   * True only after createSkipView built its own label, which onADPresent then reveals.
   */
  private boolean hasSkipView = false;

  /**
   * Countdown budget in milliseconds, at most 5000, lowered by 1000 on each tick.
   */
  protected long remainingMillis;

  /**
   * Non-null only while a countdown is scheduled.
   */
  private Timer countdownTimer;
  private TextView skipView;

  @Override
  protected void handleSplash(final JalvoRixSplash splash,final int adType) {
    Context c = splash.getContext();
    // The SplashAD constructor needs an Activity, so other contexts fail at once.
    if (!(c instanceof Activity)) {
      splash.notifyFailure(adType, 0, "只支持 Activity 宿主");
      return;
    }
    final Activity activity = (Activity) c;
    final MappingResponse mapping = AdTracker.getMapping(splash.getContext(), adType, splash.getConfiguration().getCodeId());
    // The cached mapping is used only when it carries both ids; otherwise a fresh mapping is
    // fetched.
    if (mapping == null || mapping.getAdInfo() == null || TextUtils.isEmpty(mapping.getAdInfo().getAppId()) || TextUtils.isEmpty(mapping.getAdInfo().getPosId())) {
      AdTracker.requestMapping(activity, adType, splash.getConfiguration().getCodeId(), new APICallback<MappingResponse>() {
        @Override
        public void onSuccess(String json, MappingResponse response) {
          super.onSuccess(json, response);
          AdInfo adInfo = response.getAdInfo();
          if (adInfo == null || TextUtils.isEmpty(adInfo.getAppId()) || TextUtils.isEmpty(adInfo.getPosId())) {
            splash.notifyFailure(adType, 0, "codeId mapping failed");
          } else {
            // The raw json is saved under codeId followed by adType, e.g. "abc" and 3 give "abc3".
            AdTracker.saveMapping(splash.getContext(), splash.getConfiguration().getCodeId() + adType, json);
            showSplashAd(activity, splash,adType, adInfo.getAppId(), adInfo.getPosId(), adInfo);
          }
        }

        @Override
        public void onFailure(int code, String message) {
          splash.notifyFailure(adType, code, message);
        }

        @Override
        public void onResult(MappingResponse e) {

        }
      });
    } else {
      showSplashAd(activity, splash,adType, mapping.getAdInfo().getAppId(), mapping.getAdInfo().getPosId(), mapping.getAdInfo());
    }
  }


  private void showSplashAd(final Activity activity, final JalvoRixSplash splash,final int adType, final String appId, final String posId, final AdInfo mAdInfo) {
    try {
      ViewGroup adContainer = splash.getContainer();

      // Clears the container before the SDK adds its views.
      adContainer.removeAllViews();

      SplashADListener listener = new SplashADListener() {
        @Override
        public void onADDismissed() {
          ZCLogger.d("GdtSplash", "onADDismissed");
          finishSplash(splash, adType);
        }

        @Override
        public void onNoAD(AdError adError) {
          ZCLogger.e("GdtSplash","ErrorCode:" + adError.getErrorCode()
              + "--ErrorMsg:" + adError.getErrorMsg());
          splash.notifyFailure(adType, adError.getErrorCode(), adError.getErrorMsg());
          ReportHelper.reportNoticeCallbackFail(activity, mAdInfo, 2);
        }

        @Override
        public void onADPresent() {
          // The label was created invisible and is shown only once the ad is on screen.
          if(hasSkipView){
            ViewUtils.setVisibility(View.VISIBLE, new View[]{skipView});
          }
          splash.reportShow(adType, posId);
          // With a skip view, ticks come from the countdown started here, not from onADTick.
          if(splash.getSkipView() != null){
            startCountdown(splash, adType);
          }

          ReportHelper.reportNoticeCallback(activity, mAdInfo, 2);
          AdTracker.reportShow(activity, splash.getConfiguration().getCodeId(), adType);
        }

        @Override
        public void onADClicked() {
          splash.reportClick(adType, posId);
          ReportHelper.reportUserClick(activity, mAdInfo, 2);
        }

        @Override
        public void onADTick(long l) {
          // Drops SDK ticks while the countdown here is in charge, so ticks are not sent twice.
          if (((splash.getSkipView())) != null) {
            return;
          }
          // Rounds to the nearest second, e.g. 4600 ms gives 5.
          int timeout = Math.round(l / 1000f);
          splash.dispatchADTick(timeout);
        }

        @Override
        public void onADExposure() {

        }
      };



      // A timeout strictly between 0 and 5000 is kept; anything else becomes 5000, e.g. 3000 stays
      // 3000 and 0 or 8000 become 5000.
      remainingMillis = splash.getTimeout() > 0 && splash.getTimeout() < 5000 ? splash.getTimeout() : 5000;
      // A skippable splash gets its skip container's contents replaced by a label built here,
      // which requires a ViewGroup. Otherwise the splash's own skip view, possibly null, goes to
      // the SDK unchanged.
      if (splash.getSkipView() != null && splash.isSkippable()) {

        if (!(splash.getSkipView() instanceof ViewGroup)) {
          splash.notifyFailure(adType, 0, "统一样式的倒计时视图只支持ViewGroup");
          return;
        } else {
          View skipView = createSkipView(activity, (ViewGroup) splash.getSkipView(), remainingMillis);
          new SplashAD(activity, adContainer, skipView, appId, posId, listener, 0);

        }
      } else {
        new SplashAD(activity, adContainer, splash.getSkipView(), appId, posId, listener, 0);
      }
    } catch (Exception e) {
      e.printStackTrace();
      splash.notifyFailure(adType, 0, e.getMessage());
      ZCLogger.e("GdtSplash", "Error--e.getMessage():" + e.getMessage());
    } catch (Error e) {
      e.printStackTrace();
      splash.notifyFailure(adType, 0, e.getMessage() + ":" + e.getClass().getSimpleName());
      ZCLogger.e("GdtSplash", "Error--e.getMessage():" + e.getMessage() + "--e.getClass().getSimpleName():" + e.getClass().getSimpleName());
    }
  }


  private View createSkipView(Context context, final ViewGroup container, long timeout) {
    container.removeAllViews();
    hasSkipView = true;
    skipView = new TextView(context);
    skipView.setBackgroundResource(R.drawable.zc_bkg_tick);
    skipView.setTextColor(Color.parseColor("#ffffff"));
    // Whole seconds are truncated, e.g. 3500 ms shows 3.
    skipView.setText(String.format("跳过 %d", (int) (timeout / 1000)));
    skipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
    skipView.setGravity(Gravity.CENTER);

    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
    );
    layoutParams.gravity = Gravity.CENTER;
    skipView.setVisibility(View.INVISIBLE);
    container.addView(skipView, layoutParams);
    return skipView;
  }

  private void finishSplash(JalvoRixSplash splash, int adType) {
    // Repeated dismissals from the SDK and the countdown are ignored after the first.
    if (splash == null || dismissed) {
      return;
    }

    dismissed = true;
    cancelCountdown();
    splash.dispatchDismissed(adType);
  }


  /**
   * Sends the full seconds at once, then ticks every second after a one-second delay.
   */
  private void startCountdown(final JalvoRixSplash splash,final int adType) {
    cancelCountdown();
    if (countdownTimer == null) {
      countdownTimer = new Timer();
      splash.dispatchADTick((int) (remainingMillis / 1000));
      TimerTask task = new TimerTask() {
        @Override
        public void run() {
          // The Timer runs on its own thread, so the label and the counter are updated on the UI
          // thread.
          UIThread.getInstance().post(new Runnable() {
            @Override
            public void run() {
              // Starting from 5000, ticks are 5, then 4, 3, 2, 1, 0, and at 0 the splash finishes.
              // Starting from 3500, ticks are 3, 2, 1, 0, then 0 again at -500, which finishes it.
              remainingMillis -= 1000;
              final int remainingSeconds = (int) (remainingMillis / 1000);
              if (splash.isSkippable() && skipView != null) {
                skipView.setText(String.format("跳过 %d", remainingSeconds));
              }
              splash.dispatchADTick(remainingSeconds);
              if (remainingMillis <= 0) {
                finishSplash(splash, adType);
              }

            }
          });
        }
      };
      countdownTimer.schedule(task, 1000, 1000);
    }
  }

  /**
   * A cancelled Timer cannot be rescheduled, so the field is cleared and a new countdown creates a
   * fresh one.
   */
  private void cancelCountdown() {
    if (countdownTimer != null) {
      countdownTimer.cancel();
      countdownTimer = null;
    }
  }
}
