/*
 * Declares the views and variables of a two-column sale row. Each side, suffixed L or R, has its
 * own container, cover, current and original price labels, buy TextView, marker and timer, and a
 * single index is shared by both sides. mItemL and mItemR are independent, so either side can be
 * bound or left null on its own. Subclasses implement the three setters, and the static inflate
 * and bind helpers create the binding for R.layout.db_sale_item_3, using DataBindingUtil's default
 * component when none is passed.
 */
package com.torteren.velvivio.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class DbSaleItem3Binding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView buyL;
    @NonNull
    public final android.widget.TextView buyR;
    /**
     * After each rebind that covers the index, the subclass stores the shared index in this
     * container's tag, and in containerR's tag as well.
     */
    @NonNull
    public final android.widget.LinearLayout containerL;
    @NonNull
    public final android.widget.LinearLayout containerR;
    @NonNull
    public final com.velvivio.customviews.ResizeImageView coverL;
    @NonNull
    public final com.velvivio.customviews.ResizeImageView coverR;
    @NonNull
    public final android.widget.TextView itemOrigPriceL;
    @NonNull
    public final android.widget.TextView itemOrigPriceR;
    @NonNull
    public final android.widget.TextView itemPriceL;
    @NonNull
    public final android.widget.TextView itemPriceR;
    @NonNull
    public final android.widget.LinearLayout layout;
    @NonNull
    public final android.widget.ImageView markerL;
    @NonNull
    public final android.widget.ImageView markerR;
    @NonNull
    public final com.torteren.velvivio.views.CountdownView timerL;
    @NonNull
    public final com.torteren.velvivio.views.CountdownView timerR;
    /**
     * The left and right items are held separately, so setting one side marks only that side's
     * views for rebuilding.
     */
    @Bindable
    protected com.torteren.velvivio.web.entity.SaleItemObj.ShowItem mItemL;
    @Bindable
    protected com.torteren.velvivio.web.entity.SaleItemObj.ShowItem mItemR;
    /**
     * A single index is shared by both columns; the subclass writes the same value to containerL
     * and containerR.
     */
    @Bindable
    protected int mIndex;

    /**
     * The fifteen views arrive in alphabetical order of their field names, and every subclass must
     * pass them in exactly this order.
     */
    protected DbSaleItem3Binding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView buyL
        , android.widget.TextView buyR
        , android.widget.LinearLayout containerL
        , android.widget.LinearLayout containerR
        , com.velvivio.customviews.ResizeImageView coverL
        , com.velvivio.customviews.ResizeImageView coverR
        , android.widget.TextView itemOrigPriceL
        , android.widget.TextView itemOrigPriceR
        , android.widget.TextView itemPriceL
        , android.widget.TextView itemPriceR
        , android.widget.LinearLayout layout
        , android.widget.ImageView markerL
        , android.widget.ImageView markerR
        , com.torteren.velvivio.views.CountdownView timerL
        , com.torteren.velvivio.views.CountdownView timerR
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buyL = buyL;
        this.buyR = buyR;
        this.containerL = containerL;
        this.containerR = containerR;
        this.coverL = coverL;
        this.coverR = coverR;
        this.itemOrigPriceL = itemOrigPriceL;
        this.itemOrigPriceR = itemOrigPriceR;
        this.itemPriceL = itemPriceL;
        this.itemPriceR = itemPriceR;
        this.layout = layout;
        this.markerL = markerL;
        this.markerR = markerR;
        this.timerL = timerL;
        this.timerR = timerR;
    }
    /**
     * Null is accepted; the left title and price labels are then computed with no item.
     */
    public abstract void setItemL(@Nullable com.torteren.velvivio.web.entity.SaleItemObj.ShowItem ItemL);
    @Nullable
    public com.torteren.velvivio.web.entity.SaleItemObj.ShowItem getItemL() {
        return mItemL;
    }
    /**
     * Null is accepted here too, and it affects only the right column's views.
     */
    public abstract void setItemR(@Nullable com.torteren.velvivio.web.entity.SaleItemObj.ShowItem ItemR);
    @Nullable
    public com.torteren.velvivio.web.entity.SaleItemObj.ShowItem getItemR() {
        return mItemR;
    }
    public abstract void setIndex(int Index);
    public int getIndex() {
        return mIndex;
    }
    /**
     * Inflates into root; when attachToRoot is false, root only supplies layout parameters and the
     * caller adds the view.
     */
    @NonNull
    public static DbSaleItem3Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DbSaleItem3Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DbSaleItem3Binding)android.databinding.ViewDataBinding.<DbSaleItem3Binding>inflateInternal(inflater, com.torteren.velvivio.R.layout.db_sale_item_3, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching, so the caller must place the returned view in
     * a hierarchy.
     */
    @NonNull
    public static DbSaleItem3Binding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DbSaleItem3Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (DbSaleItem3Binding)android.databinding.ViewDataBinding.<DbSaleItem3Binding>inflateInternal(inflater, com.torteren.velvivio.R.layout.db_sale_item_3, null, false, component);
    }
    /**
     * Binds an existing view with the default component; because of the cast, the view must come
     * from db_sale_item_3.
     */
    public static DbSaleItem3Binding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DbSaleItem3Binding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (DbSaleItem3Binding)bind(component, view, com.torteren.velvivio.R.layout.db_sale_item_3);
    }
}
