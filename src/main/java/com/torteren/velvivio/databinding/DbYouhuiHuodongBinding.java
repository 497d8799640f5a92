/*
 * Declares the avatar view of its layout and three bindable values: an index, a title and a
 * description. Only the avatar is exposed as a view field. The setters are abstract and left to a
 * subclass, and the getters return the stored fields. The static inflate and bind overloads use a
 * given or the default binding component and cast what ViewDataBinding returns for this layout.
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

public abstract class DbYouhuiHuodongBinding extends ViewDataBinding {
    // views
    @NonNull
    public final com.velvivio.customviews.CircleImageView avatar;
    // variables
    @Bindable
    protected int mIndex;
    @Bindable
    protected String mTitle;
    @Bindable
    protected String mDescription;

    /**
     * Stores the avatar view as given; localFieldCount is passed on to the parent.
     */
    protected DbYouhuiHuodongBinding(Object bindingComponent, View root, int localFieldCount
        , com.velvivio.customviews.CircleImageView avatar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.avatar = avatar;
    }
    /**
     * The index is a primitive int, while the title and description may be null.
     */
    public abstract void setIndex(int Index);
    public int getIndex() {
        return mIndex;
    }
    public abstract void setTitle(@Nullable String Title);
    @Nullable
    public String getTitle() {
        return mTitle;
    }
    public abstract void setDescription(@Nullable String Description);
    @Nullable
    public String getDescription() {
        return mDescription;
    }
    @NonNull
    public static DbYouhuiHuodongBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DbYouhuiHuodongBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds because the layout id passed is this binding's own layout.
        return (DbYouhuiHuodongBinding)ViewDataBinding.inflateInternal(inflater, com.torteren.velvivio.R.layout.db_youhui_huodong, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DbYouhuiHuodongBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DbYouhuiHuodongBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent, so the root gets no parent layout parameters and is not
        // attached.
        return (DbYouhuiHuodongBinding)ViewDataBinding.inflateInternal(inflater, com.torteren.velvivio.R.layout.db_youhui_huodong, null, false, bindingComponent);
    }
    public static DbYouhuiHuodongBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DbYouhuiHuodongBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must come from this layout for the cast to hold.
        return (DbYouhuiHuodongBinding)bind(bindingComponent, view, com.torteren.velvivio.R.layout.db_youhui_huodong);
    }
}
