/*
 * Binds BaseSortAdapter to CarBrandItem rows, adding nothing of its own.
 */
package com.torteren.velvivio.views.widget.sectionSelector;

import com.torteren.velvivio.web.vo.CarBrandItem;

public class CarBrandSelectorAdapter extends BaseSortAdapter<CarBrandItem> {
}
