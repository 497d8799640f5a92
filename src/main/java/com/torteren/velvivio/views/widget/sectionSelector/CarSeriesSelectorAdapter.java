/*
 * Binds BaseSortAdapter to CarSeriesItem rows, adding nothing of its own.
 */
package com.torteren.velvivio.views.widget.sectionSelector;

import com.torteren.velvivio.web.vo.CarSeriesItem;

public class CarSeriesSelectorAdapter extends BaseSortAdapter<CarSeriesItem> {
}
