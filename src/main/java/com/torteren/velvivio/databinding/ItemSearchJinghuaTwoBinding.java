/*
 * Declares the views and bindable values of the item_search_jinghua_two row and gives static ways
 * to create it. The constructor sets the view fields once from views found by the concrete
 * binding. mAdItem and mIndex are read by getters here, while their setters are left to the
 * subclass, which also pushes the values into the views. Every inflate and bind overload ends in
 * the data binding library's inflateInternal or bind call with this layout's resource id.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torteren.velvivio.R;
import com.torteren.velvivio.views.ResizeImageView;
import com.torteren.velvivio.web.entity.AdItemObj;

public abstract class ItemSearchJinghuaTwoBinding extends ViewDataBinding {
    /**
     * Stored only through the subclass's setAdItem; null is allowed.
     */
    @Bindable
    protected AdItemObj mAdItem;
    @Bindable
    protected int mIndex;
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
     * _localFieldCount is the number of observable fields the subclass tracks; the views arrive
     * already cast by the subclass constructor.
     */
    protected ItemSearchJinghuaTwoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ResizeImageView cover, RelativeLayout item, TextView jinghuaTvFour, TextView jinghuaTvOne
        , TextView jinghuaTvThree, TextView jinghuaTvTwo, TextView tvJinhua) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cover = cover;
        this.item = item;
        this.jinghuaTvFour = jinghuaTvFour;
        this.jinghuaTvOne = jinghuaTvOne;
        this.jinghuaTvThree = jinghuaTvThree;
        this.jinghuaTvTwo = jinghuaTvTwo;
        this.tvJinhua = tvJinhua;
    }
    public abstract void setIndex(int Index);
    public int getIndex() {
        return mIndex;
    }
    public abstract void setAdItem(@Nullable AdItemObj AdItem);
    @Nullable
    public AdItemObj getAdItem() {
        return mAdItem;
    }
    @NonNull
    public static ItemSearchJinghuaTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component and lets the caller decide whether the row is
        // attached to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSearchJinghuaTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemSearchJinghuaTwoBinding>inflateInternal(inflater, R.layout.item_search_jinghua_two, root, attachToRoot, component);
    }
    @NonNull
    public static ItemSearchJinghuaTwoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSearchJinghuaTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so no parent layout params are applied to
        // the row.
        return ViewDataBinding.<ItemSearchJinghuaTwoBinding>inflateInternal(inflater, R.layout.item_search_jinghua_two, null, false, component);
    }
    public static ItemSearchJinghuaTwoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemSearchJinghuaTwoBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an already inflated item_search_jinghua_two view instead of inflating a new one.
        return (ItemSearchJinghuaTwoBinding)bind(component, view, R.layout.item_search_jinghua_two);
    }
}
