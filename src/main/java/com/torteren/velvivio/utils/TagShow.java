package com.torteren.velvivio.utils;

import android.widget.TextView;

public class TagShow {

    public static final int LEFT = 1;
    public static final int RIGHT = 2;

    /**
     * Picks the side for a picture tag whose anchor lies at x (a fraction of the screen width):
     * LEFT when the label would run past the right edge, otherwise RIGHT.
     */
    public static int TagShowLeftOrRight(TextView textView, double x) {
        int screenWidth = DeviceInfo.getScreenWidth(textView.getContext());
        float textWidth = textView.getPaint().measureText(textView.getText().toString())
                + textView.getPaddingLeft() + textView.getPaddingRight();
        return screenWidth * x + textWidth > screenWidth ? LEFT : RIGHT;
    }
}
