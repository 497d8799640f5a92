/*
 * Horizontal row of carousel dots. setIndicatorViewNum rebuilds the dots with the first one marked
 * current, and setCurrentIndex marks one dot current and the rest not. With fewer than two dots,
 * nothing is drawn and setCurrentIndex does nothing.
 */
package com.jalvorix.ad.sdk.third.wina;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalvorix.ad.sdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播指示点
 */
public class ViewIndicator extends LinearLayout {

    /**
     * Holds the dots in child order, so index i in setCurrentIndex refers to the i-th dot.
     */
    private List<ImageView> indicators;

    private int indicatorCount;

    /**
     * Gap in pixels before every dot except the first. A change takes effect only on the next
     * setIndicatorViewNum call.
     */
    private int marginLeft = 20;

    public ViewIndicator(Context context) {
        this(context, null);
    }

    public ViewIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        indicators = new ArrayList<ImageView>();
        init();
    }

    public void setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
    }

    /**
     * For num 3, three dots are added: the first is current, and the second and third are each
     * preceded by marginLeft. A num of 0 or 1 leaves the row empty.
     */
    public void setIndicatorViewNum(int num) {
        removeAllViews();
        indicators.clear();
        indicatorCount = num;
        if (indicatorCount <= 1) {
            return;
        }
        LayoutParams layoutParams;
        ImageView view;
        for (int i = 0; i < num; i++) {
            view = new ImageView(getContext());
            layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (i == 0) {
                view.setImageResource(R.drawable.zc_lunbo_point_select_true);
            } else {
                layoutParams.leftMargin = marginLeft;
                view.setImageResource(R.drawable.zc_lunbo_point_select_false);
            }
            indicators.add(view);
            addView(view, layoutParams);
        }
    }

    private void init() {

    }

    public void setCurrentIndex(int index) {
        if (indicatorCount <= 1) {
            return;
        }
        // An index outside 0 to count minus one leaves every dot marked not current.
        for (int i = 0; i < indicatorCount; i++) {
            if (i == index) {
                indicators.get(i).setImageResource(R.drawable.zc_lunbo_point_select_true);
            } else {
                indicators.get(i).setImageResource(R.drawable.zc_lunbo_point_select_false);
            }
        }
    }
}
