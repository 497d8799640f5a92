/*
 * Declares the binding for a case row with a user area. It holds the bound CaseItemObj and index
 * as bindable fields and exposes the layout's views as final fields. Its static factories resolve
 * R.layout.db_case_user_item through ViewDataBinding and cast the result to this type. Overloads
 * without a component pass DataBindingUtil.getDefaultComponent(). Subclasses implement setCaseItem
 * and setIndex, and those setters must update mCaseItem and mIndex for the getters to report them.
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

public abstract class DbCaseUserItemBinding extends ViewDataBinding {
    // variables
    @Bindable
     protected com.torteren.velvivio.web.entity.CaseItemObj mCaseItem;
    @Bindable
     protected int mIndex;
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final com.torteren.velvivio.views.ResizeImageView image;
    @NonNull
    public final android.widget.TextView name;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.RelativeLayout userContainer;

    /**
     * localFieldCount tells the base class how many observable fields to track. The five view
     * references are assigned only here and cannot change afterwards.
     */
    protected DbCaseUserItemBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.LinearLayout container
        , com.torteren.velvivio.views.ResizeImageView image
        , android.widget.TextView name
        , android.widget.TextView title
        , android.widget.RelativeLayout userContainer
    ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.image = image;
        this.name = name;
        this.title = title;
        this.userContainer = userContainer;
    }
    public abstract void setCaseItem(@Nullable com.torteren.velvivio.web.entity.CaseItemObj CaseItem);
    @Nullable
    public com.torteren.velvivio.web.entity.CaseItemObj getCaseItem() {
        return mCaseItem;
    }
    public abstract void setIndex(int Index);
    public int getIndex() {
        return mIndex;
    }

    @NonNull
    public static DbCaseUserItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated row is added to root. With false, root only supplies
        // layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DbCaseUserItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (DbCaseUserItemBinding)ViewDataBinding.inflateInternal(inflater, com.torteren.velvivio.R.layout.db_case_user_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DbCaseUserItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DbCaseUserItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so the returned root gets no layout params from a container and
        // is not attached.
        return (DbCaseUserItemBinding)ViewDataBinding.inflateInternal(inflater, com.torteren.velvivio.R.layout.db_case_user_item, null, false, bindingComponent);
    }
    public static DbCaseUserItemBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DbCaseUserItemBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Returns the binding already attached to view if there is one; otherwise it creates one
        // for this layout.
        return (DbCaseUserItemBinding)bind(bindingComponent, view, com.torteren.velvivio.R.layout.db_case_user_item);
    }
}
