/*
 * Declares the bound state and views of the db_fitting_item row: a fitting item and its list index
 * as bindable fields, plus the cover image and two price text views that callers can reach
 * directly. The static inflate and bind methods build an instance or attach one to an existing
 * view, and every cast assumes that layout yields this type. The abstract setters are implemented
 * by DbFittingItemBindingImpl, which writes the values into the views.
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
import com.torteren.velvivio.web.entity.FittingItem;

public abstract class DbFittingItemBinding extends ViewDataBinding {
    // bindable
    @Bindable
    protected FittingItem mFittingItem;
    @Bindable
    protected int mIndex;

    @NonNull
    public final com.velvivio.customviews.ResizeImageView cover;
    @NonNull
    public final android.widget.TextView fittingItemOrigPrice;
    @NonNull
    public final android.widget.TextView fittingItemPrice;

    /**
     * The views arrive already resolved from the layout, so the fields are final and set once
     * here.
     */
    protected DbFittingItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.velvivio.customviews.ResizeImageView cover
        , android.widget.TextView fittingItemOrigPrice
        , android.widget.TextView fittingItemPrice
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cover = cover;
        this.fittingItemOrigPrice = fittingItemOrigPrice;
        this.fittingItemPrice = fittingItemPrice;
    }
    //getters
    @Nullable
    public FittingItem getFittingItem() {
        // Returns the last value passed to setFittingItem, or null before any call.
        return mFittingItem;
    }
    public int getIndex() {
        return mIndex;
    }
    //setters
    public abstract void setFittingItem(@Nullable FittingItem FittingItem);
    public abstract void setIndex(int Index);
    @NonNull
    public static DbFittingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component as the binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DbFittingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only because R.layout.db_fitting_item is the layout this class belongs
        // to; inflating another layout here would fail with ClassCastException.
        return (DbFittingItemBinding)inflateInternal(inflater, R.layout.db_fitting_item, root, attachToRoot, component);
    }
    @NonNull
    public static DbFittingItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DbFittingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller adds the returned root to a
        // container itself.
        return (DbFittingItemBinding)inflateInternal(inflater, R.layout.db_fitting_item, null, false, component);
    }
    public static DbFittingItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DbFittingItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from db_fitting_item instead of inflating a new one.
        return (DbFittingItemBinding)bind(component, view, R.layout.db_fitting_item);
    }
}
