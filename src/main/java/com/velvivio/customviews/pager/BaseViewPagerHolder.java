/*
 * Base type whose subclasses each supply one View through getView.
 */
package com.velvivio.customviews.pager;

import android.view.View;

public abstract class BaseViewPagerHolder{

	public abstract View getView();
}
