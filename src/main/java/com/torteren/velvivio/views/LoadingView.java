package com.torteren.velvivio.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Loading indicator: an arc that grows towards a full circle. Each step closes the given factor
 * of the remaining gap, so it slows down near the end and only hide() finishes it.
 */
public class LoadingView extends FrameLayout {

    private static final int STEP_MILLIS = 300;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;
    private float factor = 0.1f;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            progress += (1 - progress) * factor;
            invalidate();
            postDelayed(this, STEP_MILLIS);
        }
    };

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        paint.setColor(0xFFFF6600);
    }

    public void setStartProgress(float startProgress) {
        progress = startProgress;
        invalidate();
    }

    public void setFactor(float factor) {
        this.factor = factor;
    }

    public void startAnim() {
        removeCallbacks(step);
        setVisibility(VISIBLE);
        postDelayed(step, STEP_MILLIS);
    }

    public void hide() {
        removeCallbacks(step);
        setVisibility(GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = Math.min(getWidth(), getHeight()) / 8f;
        oval.set(getWidth() / 2f - radius, getHeight() / 2f - radius, getWidth() / 2f + radius, getHeight() / 2f + radius);
        canvas.drawArc(oval, -90, 360 * progress, false, paint);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(step);
        super.onDetachedFromWindow();
    }
}
