/*
 * Declares the binding for the db_sale_entry layout, which holds an index, a type name and the
 * cover image view. Its static factories either inflate that layout or attach to an existing view,
 * and both return the concrete binding. Subclasses implement the two setters, while the getters
 * read the protected fields directly.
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
import com.torteren.velvivio.R;

public abstract class DbSaleEntryBinding extends ViewDataBinding {

    /**
     * These fields are written by the subclass setters, and Bindable lets observers be notified
     * when they change.
     */
    @Bindable
    protected int mIndex;
    @Bindable
    protected String mTypeName;
    @NonNull
    public final ResizeImageView cover;

    /**
     * The subclass supplies the local field count and the cover view, which it resolves from the
     * inflated layout.
     */
    protected DbSaleEntryBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ResizeImageView cover) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cover = cover;
    }
    public int getIndex() {
        return mIndex;
    }
    @Nullable
    public String getTypeName() {
        return mTypeName;
    }

    public abstract void setIndex(int Index);
    public abstract void setTypeName(@Nullable String TypeName);

    @NonNull
    public static DbSaleEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This uses the app-wide default component. With attachToRoot set to true the inflated
        // view is added to root; with false, root only supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DbSaleEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (DbSaleEntryBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.db_sale_entry, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DbSaleEntryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DbSaleEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The layout is inflated with no parent and is not attached, so the caller must add the
        // returned root view itself.
        return (DbSaleEntryBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.db_sale_entry, null, false, bindingComponent);
    }
    public static DbSaleEntryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DbSaleEntryBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // This binds a view that is already inflated, and the cast requires that the view came
        // from db_sale_entry.
        return (DbSaleEntryBinding)bind(bindingComponent, view, R.layout.db_sale_entry);
    }
}
