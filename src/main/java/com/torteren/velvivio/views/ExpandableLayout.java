package com.torteren.velvivio.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * A header that stays and a content part below it that folds away; the content starts folded.
 */
public class ExpandableLayout extends LinearLayout {

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        hide();
    }

    public RelativeLayout getHeaderRelativeLayout() {
        return (RelativeLayout) getChildAt(0);
    }

    public RelativeLayout getContentRelativeLayout() {
        return (RelativeLayout) getChildAt(1);
    }

    public boolean isOpened() {
        return getContentRelativeLayout().getVisibility() == View.VISIBLE;
    }

    public void show() {
        getContentRelativeLayout().setVisibility(View.VISIBLE);
    }

    public void hide() {
        getContentRelativeLayout().setVisibility(View.GONE);
    }
}
