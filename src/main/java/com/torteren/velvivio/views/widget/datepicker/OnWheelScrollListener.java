/*
 * Callback pair marking when scrolling of a WheelView starts and when it finishes.
 */
package com.torteren.velvivio.views.widget.datepicker;

import com.torteren.velvivio.widget.datepicker.WheelView;
public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
