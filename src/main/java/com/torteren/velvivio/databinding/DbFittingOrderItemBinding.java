/*
 * Declares the bound state and views of a fitting-order row: an order object and its list index as
 * bindable fields, plus three action buttons, a cover image and an item container exposed as
 * public final fields. The static inflate and bind methods create an instance for
 * db_fitting_order_item or attach one to an existing view, using the default component unless one
 * is passed. setObj and setIndex are abstract; DbFittingOrderItemBindingImpl writes the values
 * into the views.
 */
package com.torteren.velvivio.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torteren.velvivio.R;
import com.torteren.velvivio.web.entity.FittingOrderItemObj;

public abstract class DbFittingOrderItemBinding extends ViewDataBinding {
    // bindable
    @Bindable
    protected FittingOrderItemObj mObj;
    @Bindable
    protected int mIndex;

    /**
     * These fields get their views once in the constructor; the buttons and the cover get no bound
     * values, so any text, image or listener on them is set by the caller.
     */
    @NonNull
    public final android.widget.Button cancelRefund;
    @NonNull
    public final com.velvivio.customviews.ResizeImageView cover;
    @NonNull
    public final android.widget.LinearLayout itemContainer;
    @NonNull
    public final android.widget.Button pay;
    @NonNull
    public final android.widget.Button reorder;

    protected DbFittingOrderItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button cancelRefund
        , com.velvivio.customviews.ResizeImageView cover
        , android.widget.LinearLayout itemContainer
        , android.widget.Button pay
        , android.widget.Button reorder
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelRefund = cancelRefund;
        this.cover = cover;
        this.itemContainer = itemContainer;
        this.pay = pay;
        this.reorder = reorder;
    }
    //getters
    @Nullable
    public FittingOrderItemObj getObj() {
        // Returns the last value passed to setObj, or null before any call.
        return mObj;
    }
    public int getIndex() {
        return mIndex;
    }
    //setters
    public abstract void setObj(@Nullable FittingOrderItemObj Obj);
    public abstract void setIndex(int Index);
    @NonNull
    public static DbFittingOrderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DbFittingOrderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast depends on R.layout.db_fitting_order_item belonging to this class; any other
        // layout would throw ClassCastException.
        return (DbFittingOrderItemBinding)inflateInternal(inflater, R.layout.db_fitting_order_item, root, attachToRoot, component);
    }
    @NonNull
    public static DbFittingOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DbFittingOrderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching; the caller places the root.
        return (DbFittingOrderItemBinding)inflateInternal(inflater, R.layout.db_fitting_order_item, null, false, component);
    }
    public static DbFittingOrderItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DbFittingOrderItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from db_fitting_order_item instead of inflating a new one.
        return (DbFittingOrderItemBinding)bind(component, view, R.layout.db_fitting_order_item);
    }
}
