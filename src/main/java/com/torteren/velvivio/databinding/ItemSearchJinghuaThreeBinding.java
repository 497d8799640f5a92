/*
 * Declares the views and the two bindable inputs (an int index and a VideoItemObj) for the
 * item_search_jinghua_three layout, with static factories to inflate or bind that layout. A
 * subclass gets the seven views through the constructor and implements setIndex and setVideoItem.
 * Those setters must write mIndex and mVideoItem, because getIndex and getVideoItem read the
 * fields directly. The overloads without a component supply DataBindingUtil's default component,
 * and the two-argument-component forms call inflateInternal or bind with this layout's id.
 */
package com.torteren.velvivio.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torteren.velvivio.R;
import com.torteren.velvivio.views.ResizeImageView;
import com.torteren.velvivio.web.entity.VideoItemObj;

public abstract class ItemSearchJinghuaThreeBinding extends android.databinding.ViewDataBinding {
    /**
     * The index is 0 until setIndex is called.
     */
    @Bindable
    protected int mIndex;
    /**
     * This field is null until setVideoItem is called, and getVideoItem returns it as stored.
     */
    @Bindable
    protected VideoItemObj mVideoItem;
    @NonNull
    public final ResizeImageView cover;
    @NonNull
    public final RelativeLayout item;
    @NonNull
    public final TextView jinghuaTvFour;
    @NonNull
    public final TextView jinghuaTvOne;
    @NonNull
    public final TextView jinghuaTvThree;
    @NonNull
    public final TextView jinghuaTvTwo;
    @NonNull
    public final TextView tvJinhua;

    /**
     * The views arrive already found and are kept final. localFieldCount goes to the library base,
     * which uses it to size its tracking of observed fields.
     */
    protected ItemSearchJinghuaThreeBinding(Object bindingComponent, View root, int localFieldCount
        , ResizeImageView cover
        , RelativeLayout item
        , TextView jinghuaTvFour
        , TextView jinghuaTvOne
        , TextView jinghuaTvThree
        , TextView jinghuaTvTwo
        , TextView tvJinhua
    ) {
        super(bindingComponent, root, localFieldCount);
        this.cover = cover;
        this.item = item;
        this.jinghuaTvFour = jinghuaTvFour;
        this.jinghuaTvOne = jinghuaTvOne;
        this.jinghuaTvThree = jinghuaTvThree;
        this.jinghuaTvTwo = jinghuaTvTwo;
        this.tvJinhua = tvJinhua;
    }
    /**
     * An implementation stores the index and schedules a rebind of whatever uses it.
     */
    public abstract void setIndex(int index);
    /**
     * An implementation stores the video item and schedules a rebind. Null is allowed.
     */
    public abstract void setVideoItem(@Nullable com.torteren.velvivio.web.entity.VideoItemObj videoItem);
    public int getIndex() {
        return mIndex;
    }
    @Nullable
    public com.torteren.velvivio.web.entity.VideoItemObj getVideoItem() {
        return mVideoItem;
    }

    @NonNull
    public static ItemSearchJinghuaThreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Whether the new view is added to root depends on attachToRoot. With false, root only
        // provides layout parameters.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemSearchJinghuaThreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast matches because the layout id passed in belongs to this binding.
        return (ItemSearchJinghuaThreeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_search_jinghua_three, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemSearchJinghuaThreeBinding inflate(@NonNull LayoutInflater inflater) {
        // This inflates with no parent, so the root element's layout parameters from a parent are
        // not applied.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemSearchJinghuaThreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ItemSearchJinghuaThreeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_search_jinghua_three, null, false, bindingComponent);
    }
    public static ItemSearchJinghuaThreeBinding bind(@NonNull View view) {
        // This binds a view already inflated from item_search_jinghua_three, using the default
        // component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemSearchJinghuaThreeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The library bind is keyed by this layout's id, which decides the binding type that is
        // cast and returned.
        return (ItemSearchJinghuaThreeBinding)bind(bindingComponent, view, R.layout.item_search_jinghua_three);
    }
}
