/*
 * Callback interface receiving a WheelView with its old and new integer values.
 */
package com.torteren.velvivio.views.widget.datepicker;

import com.torteren.velvivio.widget.datepicker.WheelView;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
