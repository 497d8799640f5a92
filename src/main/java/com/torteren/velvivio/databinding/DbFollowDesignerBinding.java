/*
 * Declares the bound state of a followed-designer row: a UserInfo and a list index as bindable
 * fields, plus the avatar image as the only view this class holds. The static inflate and bind
 * methods create an instance for db_follow_designer or attach one to an existing view, using the
 * default component unless one is passed. setDesigner and setIndex are abstract, so writing values
 * into the layout falls to a subclass.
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
import com.torteren.velvivio.web.vo.UserInfo;

public abstract class DbFollowDesignerBinding extends ViewDataBinding {
    // bindable
    @Bindable
    protected UserInfo mDesigner;
    @Bindable
    protected int mIndex;

    /**
     * Final and set once in the constructor from the view passed in.
     */
    @NonNull
    public final com.velvivio.customviews.CircleImageView avatar;

    protected DbFollowDesignerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.velvivio.customviews.CircleImageView avatar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
    }
    //getters
    @Nullable
    public UserInfo getDesigner() {
        // Returns the last value passed to setDesigner, or null before any call.
        return mDesigner;
    }
    public int getIndex() {
        return mIndex;
    }
    //setters
    public abstract void setDesigner(@Nullable UserInfo Designer);
    public abstract void setIndex(int Index);
    @NonNull
    public static DbFollowDesignerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DbFollowDesignerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on R.layout.db_follow_designer belonging to this class; another layout
        // would throw ClassCastException.
        return (DbFollowDesignerBinding)inflateInternal(inflater, R.layout.db_follow_designer, root, attachToRoot, component);
    }
    @NonNull
    public static DbFollowDesignerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DbFollowDesignerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller places the root.
        return (DbFollowDesignerBinding)inflateInternal(inflater, R.layout.db_follow_designer, null, false, component);
    }
    public static DbFollowDesignerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DbFollowDesignerBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from db_follow_designer instead of inflating a new one.
        return (DbFollowDesignerBinding)bind(component, view, R.layout.db_follow_designer);
    }
}
