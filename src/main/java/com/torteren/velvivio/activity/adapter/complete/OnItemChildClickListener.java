package com.torteren.velvivio.activity.adapter.complete;

import android.view.View;
import android.view.ViewGroup;

/**
 * Interface definition for a callback to be invoked when a child view in your
 * adapter has been clicked.
 * <p>
 * 在adapter的item子view被点击时被调用；
 * </p>
 */

public interface OnItemChildClickListener {

    /**
     * Called when a child view has been clicked in the adapter.
     *
     * @param parent
     *            The ViewGroup that was clicked.
     * @param childView
     *            The view within the ViewGroup that was clicked.
     * @param position
     *            The position of the item whose data we want within the adapter's
     *            data set.
     */
    void onItemChildClick(ViewGroup parent, View childView, int position);
}
