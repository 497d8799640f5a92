package com.torteren.velvivio.activity.adapter.complete;

import android.view.ViewGroup;
import android.widget.CompoundButton;

/**
 * Interface definition for a callback to be invoked when a child view in your
 * adapter has checked.
 * <p>
 * 在adapter的item child view被checked时被调用；
 * </p>
 */

public interface OnItemChildCheckedChangeListener {

    /**
     * Called when a child view has been checked in the adapter.
     *
     * @param parent
     *            The ViewGroup that is checked.
     * @param childView
     *            The view within the ViewGroup that was checked.
     * @param position
     *            The position of the item whose data we want within the adapter's
     *            data set.
     * @param selectState
     *            The new checked state of the child view.
     */
    void onItemChildCheckedChanged(ViewGroup parent, CompoundButton childView, int position, boolean selectState);
}
