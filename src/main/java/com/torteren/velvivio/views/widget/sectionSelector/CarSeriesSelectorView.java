/*
 * Selector for CarSeriesItem lists; layout, sorting, side bar and filtering all come from
 * BaseSelectorView's two-argument constructor and its init.
 */
package com.torteren.velvivio.views.widget.sectionSelector;

import android.content.Context;
import android.util.AttributeSet;

import com.torteren.velvivio.web.vo.CarSeriesItem;

public class CarSeriesSelectorView extends BaseSelectorView<CarSeriesItem, CarSeriesSelectorAdapter> {
    public CarSeriesSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
