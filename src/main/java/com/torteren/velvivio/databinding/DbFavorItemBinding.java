/*
 * Declares the typed binding for the favor item layout. It exposes three views to callers, an
 * avatar, a cover and a play button, and holds four bindable values: title, creation time, name
 * and index. Each value has an abstract setter and a getter that returns the stored field. Static
 * factories inflate db_favor_item under a parent or standalone, or bind a view that is already
 * inflated. The overloads without a component use the default DataBindingComponent.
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
import android.widget.ImageButton;

import com.velvivio.customviews.CircleImageView;
import com.velvivio.customviews.ResizeImageView;

public abstract class DbFavorItemBinding extends ViewDataBinding {
    @NonNull
    public final CircleImageView avatar;
    @NonNull
    public final ResizeImageView cover;
    @NonNull
    public final ImageButton play;
    /**
     * The three string values accept null and stay null until their setter runs.
     */
    @Bindable
    protected String mTitle;
    @Bindable
    protected String mCreateTime;
    @Bindable
    protected String mName;
    /**
     * Stays 0 until setIndex is called.
     */
    @Bindable
    protected int mIndex;

    /**
     * The views arrive already located and are kept final for the lifetime of the binding.
     */
    protected DbFavorItemBinding(Object _bindingComponent, View _root, int _localFieldCount, CircleImageView avatar, ResizeImageView cover, ImageButton play) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.cover = cover;
        this.play = play;
    }

    public abstract void setTitle(@Nullable String title);

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    public abstract void setCreateTime(@Nullable String createTime);

    @Nullable
    public String getCreateTime() {
        return mCreateTime;
    }

    public abstract void setName(@Nullable String name);

    @Nullable
    public String getName() {
        return mName;
    }

    public abstract void setIndex(int index);

    public int getIndex() {
        return mIndex;
    }

    @NonNull
    public static DbFavorItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, which is null unless one was registered with
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DbFavorItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Root supplies layout parameters and becomes the parent only when attachToRoot is true.
        return ViewDataBinding.<DbFavorItemBinding>inflateInternal(inflater, com.torteren.velvivio.R.layout.db_favor_item, root, attachToRoot, component);
    }

    @NonNull
    public static DbFavorItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DbFavorItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent, so the view is neither attached nor sized by parent layout parameters.
        return ViewDataBinding.<DbFavorItemBinding>inflateInternal(inflater, com.torteren.velvivio.R.layout.db_favor_item, null, false, component);
    }

    public static DbFavorItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DbFavorItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view was inflated from db_favor_item.
        return (DbFavorItemBinding)bind(component, view, com.torteren.velvivio.R.layout.db_favor_item);
    }
}
