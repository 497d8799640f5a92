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
import android.widget.TextView;

import com.velvivio.customviews.ResizeImageView;
import com.torteren.velvivio.R;
import com.torteren.velvivio.web.entity.CustomCarOrderDetailObj;

/**
 * Binding for the custom car row of an order: cover, name, count and total.
 */
public abstract class DbOrderCustomCarItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout itemContainer;
    @NonNull
    public final ResizeImageView orderImg;
    @NonNull
    public final TextView orderName;
    @NonNull
    public final TextView orderPrice;
    @Bindable
    protected CustomCarOrderDetailObj mObj;

    protected DbOrderCustomCarItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout itemContainer, ResizeImageView orderImg, TextView orderName, TextView orderPrice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemContainer = itemContainer;
        this.orderImg = orderImg;
        this.orderName = orderName;
        this.orderPrice = orderPrice;
    }
    public abstract void setObj(@Nullable CustomCarOrderDetailObj Obj);
    @Nullable
    public CustomCarOrderDetailObj getObj() {
        return mObj;
    }
    @NonNull
    public static DbOrderCustomCarItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DbOrderCustomCarItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DbOrderCustomCarItemBinding>inflateInternal(inflater, R.layout.db_order_custom_car_item, root, attachToRoot, component);
    }
    @NonNull
    public static DbOrderCustomCarItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DbOrderCustomCarItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DbOrderCustomCarItemBinding>inflateInternal(inflater, R.layout.db_order_custom_car_item, null, false, component);
    }
    public static DbOrderCustomCarItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DbOrderCustomCarItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (DbOrderCustomCarItemBinding)bind(component, view, R.layout.db_order_custom_car_item);
    }
}
