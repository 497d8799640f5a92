package com.torteren.velvivio.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * An image button whose art is a placeholder (the first child) with its word over it (the second
 * child, a TextView that takes no taps, so the tap reaches the button). The word shows, hides and
 * goes with the button, whose visibility the screens set.
 */
public class ButtonWordLayout extends FrameLayout implements ViewTreeObserver.OnPreDrawListener {

    public ButtonWordLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnPreDrawListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnPreDrawListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onPreDraw() {
        int visibility = getChildAt(0).getVisibility();
        if (getChildAt(1).getVisibility() == visibility) {
            return true;
        }
        getChildAt(1).setVisibility(visibility);
        return false;
    }
}
