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
import com.torteren.velvivio.views.ExpandableLayout;

/**
 * Binding for one order detail card: containers for the address and item rows, the folding status
 * list, the service phone and the refund and confirm buttons, plus the order number and times.
 */
public abstract class DbOrderDetailBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout itemContainer;
    @NonNull
    public final TextView orderConfirm;
    @NonNull
    public final TextView orderRefund;
    @NonNull
    public final RelativeLayout personalInfo;
    @NonNull
    public final ExpandableLayout statusList;
    @NonNull
    public final TextView tel;
    @Bindable
    protected String mOrderNo;
    @Bindable
    protected String mOrderCreateTime;
    @Bindable
    protected String mOrderPayTime;

    protected DbOrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout itemContainer, TextView orderConfirm, TextView orderRefund,
        RelativeLayout personalInfo, ExpandableLayout statusList, TextView tel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemContainer = itemContainer;
        this.orderConfirm = orderConfirm;
        this.orderRefund = orderRefund;
        this.personalInfo = personalInfo;
        this.statusList = statusList;
        this.tel = tel;
    }
    public abstract void setOrderNo(@Nullable String orderNo);
    public abstract void setOrderCreateTime(@Nullable String orderCreateTime);
    public abstract void setOrderPayTime(@Nullable String orderPayTime);
    @NonNull
    public static DbOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DbOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DbOrderDetailBinding>inflateInternal(inflater, R.layout.db_order_detail, root, attachToRoot, component);
    }
    @NonNull
    public static DbOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DbOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DbOrderDetailBinding>inflateInternal(inflater, R.layout.db_order_detail, null, false, component);
    }
    public static DbOrderDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DbOrderDetailBinding bind(@NonNull View view, @Nullable Object component) {
        return (DbOrderDetailBinding)bind(component, view, R.layout.db_order_detail);
    }
}
