/*
 * Declares the binding for the db_sale_item_1 layout, which holds an index and a
 * SaleItemObj.ShowItem. It exposes the cover image, the marker image and the countdown timer view
 * for callers to use directly. Its static factories inflate the layout or bind to an existing view
 * and return the concrete subclass, which implements the setters.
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
import android.widget.ImageView;

import com.velvivio.customviews.ResizeImageView;
import com.torteren.velvivio.R;
import com.torteren.velvivio.views.CountdownView;
import com.torteren.velvivio.web.entity.SaleItemObj;

public abstract class DbSaleItem1Binding extends ViewDataBinding {

    /**
     * The subclass setters write these fields, and the getters return them as stored.
     */
    @Bindable
    protected int mIndex;
    /**
     * The item may be null, so getItem is marked Nullable.
     */
    @Bindable
    protected SaleItemObj.ShowItem mItem;
    @NonNull
    public final ResizeImageView cover;
    @NonNull
    public final ImageView marker;
    @NonNull
    public final CountdownView timer;

    /**
     * The subclass resolves these three views from the inflated layout before passing them in.
     */
    protected DbSaleItem1Binding(Object _bindingComponent, View _root, int _localFieldCount,
        ResizeImageView cover, ImageView marker, CountdownView timer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cover = cover;
        this.marker = marker;
        this.timer = timer;
    }
    public int getIndex() {
        return mIndex;
    }
    @Nullable
    public SaleItemObj.ShowItem getItem() {
        return mItem;
    }

    public abstract void setIndex(int Index);
    public abstract void setItem(@Nullable SaleItemObj.ShowItem Item);

    @NonNull
    public static DbSaleItem1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This uses the default component. When attachToRoot is true the new view is added to
        // root; otherwise root only supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DbSaleItem1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (DbSaleItem1Binding)android.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.db_sale_item_1, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DbSaleItem1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DbSaleItem1Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The layout is inflated with no parent and is not attached, so the caller must add the
        // returned root view.
        return (DbSaleItem1Binding)android.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.db_sale_item_1, null, false, bindingComponent);
    }
    public static DbSaleItem1Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DbSaleItem1Binding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast requires that the view was inflated from db_sale_item_1.
        return (DbSaleItem1Binding)bind(bindingComponent, view, R.layout.db_sale_item_1);
    }
}
