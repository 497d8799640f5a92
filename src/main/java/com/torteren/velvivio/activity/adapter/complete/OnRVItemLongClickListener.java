package com.torteren.velvivio.activity.adapter.complete;

import android.view.View;
import android.view.ViewGroup;

/**
 * Interface definition for a callback to be invoked when a view in your
 * adapter has been long clicked.
 * <p>
 * 在adapter的item被长按时被调用；
 * </p>
 */
public interface OnRVItemLongClickListener {

    /**
     * Called when a view has been long clicked in the adapter.
     *
     * @param parent
     *            The ViewGroup that was long clicked.
     * @param childView
     *            The view within the ViewGroup that was long clicked.
     * @param position
     *            The position of the item whose data we want within the adapter's
     *            data set.
     * @return boolean Return true if the callback consumed the long click, false
     *         otherwise.
     */
    boolean onRVItemLongClick(ViewGroup parent, View childView, int position);
}
