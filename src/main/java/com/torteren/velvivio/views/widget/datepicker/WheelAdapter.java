/*
 * Supplies a wheel's item count, item text by index and a maximum length value.
 */
package com.torteren.velvivio.views.widget.datepicker;

public interface WheelAdapter {
    public int getItemsCount();

    public String getItem(int index);

    public int getMaximumLength();
}
