package com.torteren.velvivio.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The same 4:3 image view as com.velvivio.customviews.ResizeImageView, under the name half of
 * the layouts use.
 */
public class ResizeImageView extends com.velvivio.customviews.ResizeImageView {

    public ResizeImageView(Context context) {
        super(context);
    }

    public ResizeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
