/*
 * Declares the binding for the db_sale_fitting_item layout, which holds an index and a
 * SaleFittingItemObj. It also exposes the cover view and the two price text views, so callers can
 * reach them directly. Its static inflate and bind factories return the concrete binding for that
 * layout, and subclasses implement the setters that store the variables and schedule a rebind.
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
import android.widget.TextView;

import com.velvivio.customviews.ResizeImageView;
import com.torteren.velvivio.R;
import com.torteren.velvivio.web.entity.SaleFittingItemObj;

public abstract class DbSaleFittingItemBinding extends ViewDataBinding {

    /**
     * The subclass setters fill these fields, and the getters below return them unchanged.
     */
    @Bindable
    protected int mIndex;
    @Bindable
    protected SaleFittingItemObj mFittingItem;
    @NonNull
    public final ResizeImageView cover;
    @NonNull
    public final TextView fittingItemOrigPrice;
    @NonNull
    public final TextView fittingItemPrice;

    /**
     * The subclass passes in these three views after resolving them from the layout, so they are
     * non-null once construction finishes.
     */
    protected DbSaleFittingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ResizeImageView cover, TextView fittingItemOrigPrice, TextView fittingItemPrice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cover = cover;
        this.fittingItemOrigPrice = fittingItemOrigPrice;
        this.fittingItemPrice = fittingItemPrice;
    }
    public int getIndex() {
        return mIndex;
    }
    @Nullable
    public SaleFittingItemObj getFittingItem() {
        return mFittingItem;
    }

    public abstract void setIndex(int Index);
    public abstract void setFittingItem(@Nullable SaleFittingItemObj FittingItem);

    @NonNull
    public static DbSaleFittingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This delegates with the default component. When attachToRoot is false, root is used only
        // for layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DbSaleFittingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (DbSaleFittingItemBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.db_sale_fitting_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DbSaleFittingItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DbSaleFittingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The result is inflated without a parent, so the caller must attach the root view.
        return (DbSaleFittingItemBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.db_sale_fitting_item, null, false, bindingComponent);
    }
    public static DbSaleFittingItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DbSaleFittingItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast requires that the view was inflated from db_sale_fitting_item.
        return (DbSaleFittingItemBinding)bind(bindingComponent, view, R.layout.db_sale_fitting_item);
    }
}
