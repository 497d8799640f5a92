/*
 * Declares the binding for a custom car row. It keeps the bound CustomCarItemObj and index as
 * bindable fields and exposes seven of the layout's views as final fields. Its static factories
 * inflate or bind R.layout.db_custom_car_item and cast the result to this type. Overloads without
 * a component use DataBindingUtil.getDefaultComponent(); the others take one explicitly. Concrete
 * subclasses implement setItem and setIndex, and getItem and getIndex return only what those
 * setters stored.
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

public abstract class DbCustomCarItemBinding extends ViewDataBinding {
    // variables
    @Bindable
     protected com.torteren.velvivio.web.entity.CustomCarItemObj mItem;
    @Bindable
     protected int mIndex;
    @NonNull
    public final com.velvivio.customviews.CircleImageView avatar;
    @NonNull
    public final android.widget.TextView city;
    @NonNull
    public final android.widget.TextView className;
    @NonNull
    public final com.velvivio.customviews.ResizeImageView image;
    @NonNull
    public final android.widget.TextView marker;
    @NonNull
    public final android.widget.TextView modelName;
    @NonNull
    public final android.widget.TextView title;

    /**
     * Subclasses pass the views in this fixed parameter order. Each one is assigned once and stays
     * the same for the binding's lifetime.
     */
    protected DbCustomCarItemBinding(Object bindingComponent, View root, int localFieldCount
        , com.velvivio.customviews.CircleImageView avatar
        , android.widget.TextView city
        , android.widget.TextView className
        , com.velvivio.customviews.ResizeImageView image
        , android.widget.TextView marker
        , android.widget.TextView modelName
        , android.widget.TextView title
    ) {
        super(bindingComponent, root, localFieldCount);
        this.avatar = avatar;
        this.city = city;
        this.className = className;
        this.image = image;
        this.marker = marker;
        this.modelName = modelName;
        this.title = title;
    }
    public abstract void setItem(@Nullable com.torteren.velvivio.web.entity.CustomCarItemObj Item);
    @Nullable
    public com.torteren.velvivio.web.entity.CustomCarItemObj getItem() {
        return mItem;
    }
    public abstract void setIndex(int Index);
    public int getIndex() {
        return mIndex;
    }

    @NonNull
    public static DbCustomCarItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the row is added to root. With false, root only supplies layout
        // params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DbCustomCarItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (DbCustomCarItemBinding)ViewDataBinding.inflateInternal(inflater, com.torteren.velvivio.R.layout.db_custom_car_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DbCustomCarItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DbCustomCarItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so the row is not attached and gets no container layout params.
        return (DbCustomCarItemBinding)ViewDataBinding.inflateInternal(inflater, com.torteren.velvivio.R.layout.db_custom_car_item, null, false, bindingComponent);
    }
    public static DbCustomCarItemBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DbCustomCarItemBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Returns the binding already attached to view if there is one; otherwise it creates one
        // for this layout.
        return (DbCustomCarItemBinding)bind(bindingComponent, view, com.torteren.velvivio.R.layout.db_custom_car_item);
    }
}
