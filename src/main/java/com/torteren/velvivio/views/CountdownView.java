package com.torteren.velvivio.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows the time left of a sale as "d天 HH:mm:ss" (the day part only when there is one) and
 * counts it down once a second until it reaches zero or is stopped.
 */
public class CountdownView extends TextView {

    private long endTime;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = Math.max(0, (endTime - System.currentTimeMillis() + 999) / 1000);
            setText(format(left));
            if (left > 0) {
                postDelayed(this, 1000);
            }
        }
    };

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts counting down from the given number of milliseconds, replacing any running count.
     */
    public void start(long millis) {
        stop();
        endTime = System.currentTimeMillis() + millis;
        tick.run();
    }

    public void stop() {
        removeCallbacks(tick);
    }

    private static String format(long seconds) {
        long days = seconds / 86400;
        String time = String.format("%02d:%02d:%02d", seconds / 3600 % 24, seconds / 60 % 60, seconds % 60);
        return days > 0 ? days + "天 " + time : time;
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
