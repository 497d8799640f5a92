/*
 * Declares the typed binding for the custom car order item layout. It holds the five views that
 * callers reach directly and two bindable values, an order detail object and an index. Static
 * factories either inflate the layout or bind a view that is already inflated. The setters are
 * abstract, so the subclass these factories return decides how a new value reaches the views; the
 * getters only return the last stored value.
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
import android.widget.Button;
import android.widget.LinearLayout;

import com.velvivio.customviews.ResizeImageView;
import com.torteren.velvivio.web.entity.CustomCarOrderDetailObj;

public abstract class DbCustomCarOrderItemBinding extends ViewDataBinding {
    @NonNull
    public final Button cancelRefund;
    @NonNull
    public final ResizeImageView cover;
    @NonNull
    public final LinearLayout itemContainer;
    @NonNull
    public final Button pay;
    @NonNull
    public final Button reorder;
    @Bindable
    protected CustomCarOrderDetailObj mObj;
    @Bindable
    protected int mIndex;

    /**
     * The subclass has already located the views; the local field count goes to ViewDataBinding
     * unchanged.
     */
    protected DbCustomCarOrderItemBinding(Object _bindingComponent, View _root, int _localFieldCount, Button cancelRefund, ResizeImageView cover, LinearLayout itemContainer, Button pay, Button reorder) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelRefund = cancelRefund;
        this.cover = cover;
        this.itemContainer = itemContainer;
        this.pay = pay;
        this.reorder = reorder;
    }

    public abstract void setObj(@Nullable CustomCarOrderDetailObj obj);

    @Nullable
    public CustomCarOrderDetailObj getObj() {
        return mObj;
    }

    public abstract void setIndex(int index);

    public int getIndex() {
        return mIndex;
    }

    @NonNull
    public static DbCustomCarOrderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent, which is null unless one was
        // registered through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DbCustomCarOrderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates db_custom_car_order_item through ViewDataBinding; root supplies layout
        // parameters, and it becomes the parent only when attachToRoot is true.
        return ViewDataBinding.<DbCustomCarOrderItemBinding>inflateInternal(inflater, com.torteren.velvivio.R.layout.db_custom_car_order_item, root, attachToRoot, component);
    }

    @NonNull
    public static DbCustomCarOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DbCustomCarOrderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument form with no parent, so the view is neither attached nor given
        // parent layout parameters.
        return ViewDataBinding.<DbCustomCarOrderItemBinding>inflateInternal(inflater, com.torteren.velvivio.R.layout.db_custom_car_order_item, null, false, component);
    }

    public static DbCustomCarOrderItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DbCustomCarOrderItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for a view that is already inflated; the cast holds only when the
        // view came from db_custom_car_order_item.
        return (DbCustomCarOrderItemBinding)bind(component, view, com.torteren.velvivio.R.layout.db_custom_car_order_item);
    }
}
