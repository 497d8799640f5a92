/*
 * Declares the views and the single bindable SearchNiuRen value of the item_search_user row, with
 * static factories that create it. The constructor stores seven views found by the concrete
 * binding. mObj is exposed through getObj, while setObj is left abstract for the subclass, which
 * also writes the values into the views. Every inflate and bind overload ends in the library's
 * inflateInternal or bind with R.layout.item_search_user; the three-argument inflate and the
 * one-argument bind use DataBindingUtil's default component.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.torteren.velvivio.R;
import com.torteren.velvivio.web.entity.SearchNiuRen;

public abstract class ItemSearchUserBinding extends ViewDataBinding {
    /**
     * The value the row displays; it may be null and is stored only through setObj in the
     * subclass.
     */
    @Bindable
    protected SearchNiuRen mObj;
    @NonNull
    public final LinearLayout itemSearchUserLl;
    @NonNull
    public final RoundedImageView itemSearchUserRiv;
    @NonNull
    public final RelativeLayout itemSearchUserRl;
    @NonNull
    public final TextView searchUserTvOne;
    @NonNull
    public final TextView searchUserTvTwo;
    @NonNull
    public final LinearLayout topicDetailsListTvLl;
    @NonNull
    public final TextView topicDetailsListTvThree;

    /**
     * View parameters are listed in field order; the subclass passes them already cast from its
     * mapped bindings array.
     */
    protected ItemSearchUserBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout itemSearchUserLl, RoundedImageView itemSearchUserRiv, RelativeLayout itemSearchUserRl
        , TextView searchUserTvOne, TextView searchUserTvTwo, LinearLayout topicDetailsListTvLl
        , TextView topicDetailsListTvThree) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemSearchUserLl = itemSearchUserLl;
        this.itemSearchUserRiv = itemSearchUserRiv;
        this.itemSearchUserRl = itemSearchUserRl;
        this.searchUserTvOne = searchUserTvOne;
        this.searchUserTvTwo = searchUserTvTwo;
        this.topicDetailsListTvLl = topicDetailsListTvLl;
        this.topicDetailsListTvThree = topicDetailsListTvThree;
    }
    public abstract void setObj(@Nullable SearchNiuRen Obj);
    @Nullable
    public SearchNiuRen getObj() {
        return mObj;
    }
    @NonNull
    public static ItemSearchUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSearchUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root may be null, in which case nothing is attached whatever attachToRoot says.
        return ViewDataBinding.<ItemSearchUserBinding>inflateInternal(inflater, R.layout.item_search_user, root, attachToRoot, component);
    }
    @NonNull
    public static ItemSearchUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSearchUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemSearchUserBinding>inflateInternal(inflater, R.layout.item_search_user, null, false, component);
    }
    public static ItemSearchUserBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemSearchUserBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an already inflated item_search_user view instead of inflating a new one.
        return (ItemSearchUserBinding)bind(component, view, R.layout.item_search_user);
    }
}
