/*
 * Declares the view handles and bindable state for a topic header: the title, author name, avatar,
 * follow icon, creation time, image grid and report button, plus a followed flag and a
 * TopicDetailObj. Subclasses supply setIsFollowed and setObj, which decide how those values reach
 * the views. The static inflate and bind methods fall back to the default binding component and
 * pass the db_item_topic_header layout to the base class. They cast whatever binding comes back to
 * this type.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torteren.velvivio.R;
import com.torteren.velvivio.web.entity.TopicDetailObj;

public abstract class DbItemTopicHeaderBinding extends ViewDataBinding {
    @NonNull
    public final com.torteren.velvivio.views.NonScrollGridView dbItemImgGrid;
    @NonNull
    public final android.widget.Button dbItemReport;
    @NonNull
    public final TextView dbItemTopicCreateTime;
    @NonNull
    public final com.velvivio.customviews.CircleImageView dbItemTopicNrAvatar;
    @NonNull
    public final RelativeLayout dbItemTopicNrContainer;
    @NonNull
    public final ImageView dbItemTopicNrGuanzhu;
    @NonNull
    public final TextView dbItemTopicNrName;
    @NonNull
    public final TextView dbItemTopicTitle;
    /**
     * Starts false; getIsFollowed returns whatever the subclass setter last stored.
     */
    @Bindable
    protected boolean mIsFollowed;
    /**
     * Null until setObj is called, so getObj may return null.
     */
    @Bindable
    protected TopicDetailObj mObj;
    /**
     * The view arguments arrive already cast from the mapped layout, so they are kept as given;
     * _localFieldCount is passed straight to the base class.
     */
    protected DbItemTopicHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.torteren.velvivio.views.NonScrollGridView dbItemImgGrid
        , android.widget.Button dbItemReport
        , TextView dbItemTopicCreateTime
        , com.velvivio.customviews.CircleImageView dbItemTopicNrAvatar
        , RelativeLayout dbItemTopicNrContainer
        , ImageView dbItemTopicNrGuanzhu
        , TextView dbItemTopicNrName
        , TextView dbItemTopicTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dbItemImgGrid = dbItemImgGrid;
        this.dbItemReport = dbItemReport;
        this.dbItemTopicCreateTime = dbItemTopicCreateTime;
        this.dbItemTopicNrAvatar = dbItemTopicNrAvatar;
        this.dbItemTopicNrContainer = dbItemTopicNrContainer;
        this.dbItemTopicNrGuanzhu = dbItemTopicNrGuanzhu;
        this.dbItemTopicNrName = dbItemTopicNrName;
        this.dbItemTopicTitle = dbItemTopicTitle;
    }
    public abstract void setIsFollowed(boolean IsFollowed);
    public boolean getIsFollowed() {
        return mIsFollowed;
    }
    public abstract void setObj(@Nullable TopicDetailObj Obj);
    @Nullable
    public TopicDetailObj getObj() {
        return mObj;
    }
    @NonNull
    public static DbItemTopicHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DbItemTopicHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast relies on db_item_topic_header being the layout behind this binding; a layout
        // that yields another binding type would throw ClassCastException.
        return (DbItemTopicHeaderBinding)inflateInternal(inflater, R.layout.db_item_topic_header, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DbItemTopicHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DbItemTopicHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and attachToRoot false, so the returned root is detached and gets
        // no parent layout parameters.
        return (DbItemTopicHeaderBinding)inflateInternal(inflater, R.layout.db_item_topic_header, null, false, bindingComponent);
    }
    public static DbItemTopicHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DbItemTopicHeaderBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an already inflated view instead of inflating a new one; the view must come from
        // db_item_topic_header for the cast to succeed.
        return (DbItemTopicHeaderBinding)bind(bindingComponent, view, R.layout.db_item_topic_header);
    }
}
