/*
 * Declares the views and variables of the second sale item layout: a buy TextView, a cover image,
 * original and current price TextViews, a marker and a countdown timer, plus the bindable item and
 * index. Subclasses implement setItem and setIndex. The static inflate and bind helpers create the
 * binding for R.layout.db_sale_item_2 and use DataBindingUtil's default component when none is
 * given.
 */
package com.torteren.velvivio.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class DbSaleItem2Binding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView buy;
    @NonNull
    public final com.velvivio.customviews.ResizeImageView cover;
    @NonNull
    public final android.widget.TextView itemOrigPrice;
    @NonNull
    public final android.widget.TextView itemPrice;
    @NonNull
    public final android.widget.ImageView marker;
    @NonNull
    public final com.torteren.velvivio.views.CountdownView timer;
    /**
     * The subclass setters write this field and executeBindings reads it; null means no item, and
     * getItem returns it unchanged.
     */
    @Bindable
    protected com.torteren.velvivio.web.entity.SaleItemObj.ShowItem mItem;
    @Bindable
    protected int mIndex;

    protected DbSaleItem2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView buy
        , com.velvivio.customviews.ResizeImageView cover
        , android.widget.TextView itemOrigPrice
        , android.widget.TextView itemPrice
        , android.widget.ImageView marker
        , com.torteren.velvivio.views.CountdownView timer
    ) {
        // The local field count tells the base class how many observable fields it must track.
        super(_bindingComponent, _root, _localFieldCount);
        this.buy = buy;
        this.cover = cover;
        this.itemOrigPrice = itemOrigPrice;
        this.itemPrice = itemPrice;
        this.marker = marker;
        this.timer = timer;
    }
    public abstract void setItem(@Nullable com.torteren.velvivio.web.entity.SaleItemObj.ShowItem Item);
    @Nullable
    public com.torteren.velvivio.web.entity.SaleItemObj.ShowItem getItem() {
        return mItem;
    }
    public abstract void setIndex(int Index);
    public int getIndex() {
        return mIndex;
    }
    /**
     * Inflates db_sale_item_2 into root; as with LayoutInflater, when attachToRoot is false, root
     * only supplies layout parameters.
     */
    @NonNull
    public static DbSaleItem2Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DbSaleItem2Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DbSaleItem2Binding)android.databinding.ViewDataBinding.<DbSaleItem2Binding>inflateInternal(inflater, com.torteren.velvivio.R.layout.db_sale_item_2, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root view
     * to a hierarchy itself.
     */
    @NonNull
    public static DbSaleItem2Binding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DbSaleItem2Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (DbSaleItem2Binding)android.databinding.ViewDataBinding.<DbSaleItem2Binding>inflateInternal(inflater, com.torteren.velvivio.R.layout.db_sale_item_2, null, false, component);
    }
    /**
     * Binds a view already inflated elsewhere; because the result is cast to this type, the view
     * has to come from db_sale_item_2.
     */
    public static DbSaleItem2Binding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DbSaleItem2Binding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (DbSaleItem2Binding)bind(component, view, com.torteren.velvivio.R.layout.db_sale_item_2);
    }
}
