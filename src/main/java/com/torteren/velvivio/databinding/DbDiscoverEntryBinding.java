/*
 * Declares the typed binding for the discover entry layout. It exposes one view to callers, the
 * cover image, and holds two bindable values, an index and a type name, each with an abstract
 * setter and a plain getter. Static factories inflate the layout under a parent, inflate it
 * standalone, or bind an existing view. The overloads without a component use the default
 * DataBindingComponent.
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

import com.velvivio.customviews.ResizeImageView;

public abstract class DbDiscoverEntryBinding extends ViewDataBinding {
    @NonNull
    public final ResizeImageView cover;
    @Bindable
    protected int mIndex;
    @Bindable
    protected String mTypeName;

    /**
     * Only the cover is handed in, because it is the only view kept as a public field.
     */
    protected DbDiscoverEntryBinding(Object _bindingComponent, View _root, int _localFieldCount, ResizeImageView cover) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cover = cover;
    }

    public abstract void setIndex(int index);

    public int getIndex() {
        return mIndex;
    }

    public abstract void setTypeName(@Nullable String typeName);

    @Nullable
    public String getTypeName() {
        return mTypeName;
    }

    @NonNull
    public static DbDiscoverEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DbDiscoverEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Root supplies layout parameters for the inflated view and receives it as a child only
        // when attachToRoot is true.
        return ViewDataBinding.<DbDiscoverEntryBinding>inflateInternal(inflater, com.torteren.velvivio.R.layout.db_discover_entry, root, attachToRoot, component);
    }

    @NonNull
    public static DbDiscoverEntryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DbDiscoverEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent, so the view is neither attached nor given parent layout parameters.
        return ViewDataBinding.<DbDiscoverEntryBinding>inflateInternal(inflater, com.torteren.velvivio.R.layout.db_discover_entry, null, false, component);
    }

    public static DbDiscoverEntryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DbDiscoverEntryBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from db_discover_entry.
        return (DbDiscoverEntryBinding)bind(component, view, com.torteren.velvivio.R.layout.db_discover_entry);
    }
}
