/*
 * Shows a countdown creative that fills the slot and ends after a set time or when the user skips.
 * The countdown starts when the base view reports the creative loaded. It ticks once per second on
 * the UI thread, updating the skip label and the listener, and ends in a single onSkip when time
 * runs out or a skip control is tapped. The skip control is either a button at the top-right of
 * this view or a button placed inside a caller-supplied view. Any caller view also skips when
 * tapped.
 */
package com.jalvorix.ad.sdk.third.wina;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvorix.ad.sdk.R;
import com.jalvorix.ad.sdk.util.DensityUtil2;
import com.jalvorix.ad.sdk.util.UIThread;
import com.jalvorix.ad.sdk.util.ViewUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Countdown display view
 */
public class CountdownAdView extends BaseAdView2<SkipAdListener> {
    private static final String TAG = "l";
    private TextView skipButton;

    /**
     * The remaining display time
     */
    protected long remainingMillis;
    /**
     * Non-null only while a countdown is running; cancelTimer clears it.
     */
    private Timer timer;
    /**
     * Guards skipAd so onSkip fires at most once, even if a tap and the final tick both arrive.
     */
    private boolean skipClicked = false;
    /**
     * True when this class created a skip button, which then becomes visible on load.
     */
    private boolean hasSkipView = false;
    private View clickView;
    private boolean countdownOnView;

    /**
     * Countdown ad for the given slot
     *
     * @param remainingMillis the display duration in millis
     * @param clickView       the dismiss view
     * @param countdownOnView need display countdown message in click view
     */
    public CountdownAdView(final Context context, int slotId, String adSlotKey, long remainingMillis, View clickView, boolean countdownOnView) {
        // When countdownOnView is true the caller's view must be a ViewGroup, because its children
        // are replaced by the skip button; tapping anywhere in the caller's view skips.
        super(context, slotId, adSlotKey);
        this.remainingMillis = remainingMillis;
        this.clickView = clickView;
        this.countdownOnView = countdownOnView;
        if (clickView != null) {
            if (countdownOnView) {
                addSkipButton(context, (ViewGroup) clickView, remainingMillis);
            }
            clickView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    skipAd();
                }
            });
        } else {
            hasSkipView = true;
            skipButton = new TextView(context);
            skipButton.setBackgroundResource(R.drawable.zc_bkg_tick);
            skipButton.setTextColor(Color.parseColor("#ffffff"));
            // The first label shows whole seconds, truncated, so 5500 ms shows 5.
            skipButton.setText(String.format("跳过 %d", (int) (remainingMillis / 1000)));
            skipButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            skipButton.setGravity(Gravity.CENTER);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.RIGHT;
            params.topMargin = params.rightMargin = DensityUtil2.dipToPx(context, 16);
            skipButton.setVisibility(View.GONE);
            addView(skipButton, params);
            skipButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    skipAd();
                }
            });
        }
    }

    /**
     * Clears the caller's container first, then adds a centred skip button that stays hidden until
     * the creative loads.
     */
    private View addSkipButton(Context context, ViewGroup clickView, long remainingMillis) {
        clickView.removeAllViews();
        hasSkipView = true;
        skipButton = new TextView(context);
        skipButton.setBackgroundResource(R.drawable.zc_bkg_tick);
        skipButton.setTextColor(Color.parseColor("#ffffff"));
        skipButton.setText(String.format("跳过 %d", (int) (remainingMillis / 1000)));
        skipButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        skipButton.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        skipButton.setVisibility(View.GONE);
        clickView.addView(skipButton, params);
        return skipButton;
    }


    /**
     * Does nothing without a listener; otherwise it stops the timer before reporting, so no
     * further ticks follow.
     */
    private void skipAd() {
        if (adListener != null && !skipClicked) {
            skipClicked = true;
            cancelTimer();
            adListener.onSkip();
        }
    }

    private void notifyCountdown(int countdown) {
        if (adListener != null) {
            adListener.onCountdown(countdown);
        }
    }

    @Override
    protected ImageView.ScaleType getImageScaleType() {
        return ImageView.ScaleType.FIT_XY;
    }

    @Override
    protected LayoutParams getImgLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the ticks once the view leaves the window, in addition to the WebView teardown in
        // the base class.
        cancelTimer();
    }

    @Override
    protected void notifyAdLoaded() {
        super.notifyAdLoaded();
        if (hasSkipView) {
            ViewUtils.setVisibility(View.VISIBLE, skipButton);
        }
        startCountdown();
    }

    /**
     * Any running timer is cancelled first, so a repeated load restarts ticking from the current
     * remainingMillis rather than the original value. The first notice goes out at once, then one
     * tick every 1000 ms.
     */
    private void startCountdown() {
        cancelTimer();
        if (timer == null) {
            timer = new Timer();
            notifyCountdown((int) (remainingMillis / 1000));
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The timer runs on its own thread, so each tick posts to the UI thread before
                    // touching views or the listener.
                    UIThread.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            remainingMillis -= 1000;
                            // Seconds are truncated: from 5500 ms the listener hears 5, then 4, 3,
                            // 2, 1, 0 at 500 ms, and 0 again at -500 ms, when skipAd ends it. From
                            // 5000 ms it ends on the tick that reaches 0.
                            int perSecond = (int) (remainingMillis / 1000);

                            // The label is updated only when this class created a skip button.
                            if (clickView == null || countdownOnView) {
                                if (skipButton != null) {
                                    skipButton.setText(String.format("跳过 %d", perSecond));
                                }
                            }
                            notifyCountdown(perSecond);
                            if (remainingMillis <= 0) {
                                skipAd();
                            }
                        }
                    });
                }
            }, 1000, 1000);
        }
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public int getAdType() {
        // Type 2 makes applyAdData use the countdown creative.
        return 2;
    }
}
