/*
 * Declares the view references and the three bindable variables of the topic-item layout, and
 * offers static ways to inflate or bind that layout. The setters are abstract, so the subclass
 * decides which views each variable rewrites; the getters only return the last stored value. The
 * inflate and bind overloads without a component argument pass DataBindingUtil's default component
 * on to the deprecated overloads. Those hand the layout id to ViewDataBinding and cast the result
 * to this type.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class DbTopicItemBinding extends ViewDataBinding {
    // views
    @NonNull
    public final com.velvivio.customviews.CircleImageView avatar;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final com.torteren.velvivio.views.ResizeImageView cover;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView title;
    @NonNull
    public final RelativeLayout userContainer;
    // variables
    @Bindable
    protected com.torteren.velvivio.web.entity.TopicItemObj mObj;
    @Bindable
    protected com.torteren.velvivio.web.vo.UserInfo mUser;
    @Bindable
    protected int mPosition;

    /**
     * Only stores the views it is given and checks none of them. The caller must supply each view
     * already cast to its declared type.
     */
    protected DbTopicItemBinding(Object bindingComponent, View root, int localFieldCount
        , com.velvivio.customviews.CircleImageView avatar
        , LinearLayout container
        , com.torteren.velvivio.views.ResizeImageView cover
        , TextView name
        , TextView title
        , RelativeLayout userContainer
    ) {
        // localFieldCount sizes the parent's table of observed fields; the subclass passes 0.
        super(bindingComponent, root, localFieldCount);
        this.avatar = avatar;
        this.container = container;
        this.cover = cover;
        this.name = name;
        this.title = title;
        this.userContainer = userContainer;
    }
    /**
     * The subclass implements this by storing the value, marking it dirty and scheduling a rebind.
     */
    public abstract void setObj(@Nullable com.torteren.velvivio.web.entity.TopicItemObj Obj);
    @Nullable
    public com.torteren.velvivio.web.entity.TopicItemObj getObj() {
        return mObj;
    }
    public abstract void setUser(@Nullable com.torteren.velvivio.web.vo.UserInfo User);
    @Nullable
    public com.torteren.velvivio.web.vo.UserInfo getUser() {
        return mUser;
    }
    /**
     * Takes a primitive int, so a position can never be null here.
     */
    public abstract void setPosition(int Position);
    public int getPosition() {
        return mPosition;
    }
    @NonNull
    public static DbTopicItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, so the caller need not pass one of its own.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DbTopicItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false the new view takes layout parameters from root but is not added
        // to it. The cast holds because the layout id is the topic-item layout.
        return (DbTopicItemBinding)ViewDataBinding.inflateInternal(inflater, com.torteren.velvivio.R.layout.db_topic_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DbTopicItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DbTopicItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent means the inflated root gets no layout parameters from a parent.
        return (DbTopicItemBinding)ViewDataBinding.inflateInternal(inflater, com.torteren.velvivio.R.layout.db_topic_item, null, false, bindingComponent);
    }
    public static DbTopicItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DbTopicItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must come from the topic-item layout for the cast to this type to hold.
        return (DbTopicItemBinding)bind(bindingComponent, view, com.torteren.velvivio.R.layout.db_topic_item);
    }
}
