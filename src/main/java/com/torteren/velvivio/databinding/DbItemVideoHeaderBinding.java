/*
 * Declares the view handles and bindable state for a video header: the cover image, title label
 * and play button, plus a followed flag and a VideoDetailObj. Subclasses implement the two
 * setters. The static inflate and bind methods use the default binding component when none is
 * given and hand the db_item_video_header layout to the base class, casting the result to this
 * type.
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
import android.widget.TextView;

import com.torteren.velvivio.R;
import com.torteren.velvivio.web.entity.VideoDetailObj;

public abstract class DbItemVideoHeaderBinding extends ViewDataBinding {
    @NonNull
    public final com.torteren.velvivio.views.SuitImageView dbItemCover;
    @NonNull
    public final TextView dbItemTitle;
    @NonNull
    public final android.widget.ImageButton play;
    /**
     * Starts false; getIsFollowed returns whatever the subclass setter last stored.
     */
    @Bindable
    protected boolean mIsFollowed;
    @Bindable
    protected VideoDetailObj mObj;
    /**
     * Keeps the already cast views passed in by the subclass and forwards _localFieldCount to the
     * base class unchanged.
     */
    protected DbItemVideoHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.torteren.velvivio.views.SuitImageView dbItemCover
        , TextView dbItemTitle
        , android.widget.ImageButton play
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dbItemCover = dbItemCover;
        this.dbItemTitle = dbItemTitle;
        this.play = play;
    }
    public abstract void setIsFollowed(boolean IsFollowed);
    public boolean getIsFollowed() {
        return mIsFollowed;
    }
    public abstract void setObj(@Nullable VideoDetailObj Obj);
    @Nullable
    public VideoDetailObj getObj() {
        return mObj;
    }
    @NonNull
    public static DbItemVideoHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DbItemVideoHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only while db_item_video_header maps to this binding type; otherwise it
        // throws ClassCastException.
        return (DbItemVideoHeaderBinding)inflateInternal(inflater, R.layout.db_item_video_header, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DbItemVideoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DbItemVideoHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false returns a detached root view without parent layout
        // parameters.
        return (DbItemVideoHeaderBinding)inflateInternal(inflater, R.layout.db_item_video_header, null, false, bindingComponent);
    }
    public static DbItemVideoHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DbItemVideoHeaderBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Expects a view already inflated from db_item_video_header, and binds it rather than
        // inflating a new one.
        return (DbItemVideoHeaderBinding)bind(bindingComponent, view, R.layout.db_item_video_header);
    }
}
