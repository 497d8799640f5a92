package com.torteren.velvivio.widget.datepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * A scrolling wheel of numbers, from the platform's NumberPicker.
 */
public class WheelView extends NumberPicker {

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelView(Context context, int min, int max, int value) {
        super(context);
        setMinValue(min);
        setMaxValue(max);
        setValue(value);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }
}
