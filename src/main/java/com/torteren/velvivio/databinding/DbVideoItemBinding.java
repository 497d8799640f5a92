/*
 * Declares the image, play-button and title views of the video-item layout and two bindable
 * variables, a video item and an index. The setters are abstract and implemented by the subclass,
 * while the getters return the stored fields. The static inflate and bind overloads either take a
 * binding component or use DataBindingUtil's default one. They then hand the video-item layout id
 * to ViewDataBinding and cast the result to this type.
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

public abstract class DbVideoItemBinding extends ViewDataBinding {
    // views
    @NonNull
    public final com.velvivio.customviews.ResizeImageView image;
    @NonNull
    public final android.widget.ImageButton play;
    @NonNull
    public final android.widget.TextView title;
    // variables
    @Bindable
    protected com.torteren.velvivio.web.entity.VideoItemObj mVideoItem;
    @Bindable
    protected int mIndex;

    /**
     * Stores the three views as given; localFieldCount goes to the parent, which sizes its
     * observed-field table from it.
     */
    protected DbVideoItemBinding(Object bindingComponent, View root, int localFieldCount
        , com.velvivio.customviews.ResizeImageView image
        , android.widget.ImageButton play
        , android.widget.TextView title
    ) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
        this.play = play;
        this.title = title;
    }
    public abstract void setVideoItem(@Nullable com.torteren.velvivio.web.entity.VideoItemObj VideoItem);
    @Nullable
    public com.torteren.velvivio.web.entity.VideoItemObj getVideoItem() {
        return mVideoItem;
    }
    /**
     * A primitive int, so the index can't be null.
     */
    public abstract void setIndex(int Index);
    public int getIndex() {
        return mIndex;
    }
    @NonNull
    public static DbVideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component to the overload that does the inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DbVideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast is valid only because the layout id passed is the video-item layout.
        return (DbVideoItemBinding)ViewDataBinding.inflateInternal(inflater, com.torteren.velvivio.R.layout.db_video_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DbVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DbVideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent and no attach: the caller must add the returned root view itself.
        return (DbVideoItemBinding)ViewDataBinding.inflateInternal(inflater, com.torteren.velvivio.R.layout.db_video_item, null, false, bindingComponent);
    }
    public static DbVideoItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DbVideoItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must have been inflated from the video-item layout for the cast to hold.
        return (DbVideoItemBinding)bind(bindingComponent, view, com.torteren.velvivio.R.layout.db_video_item);
    }
}
