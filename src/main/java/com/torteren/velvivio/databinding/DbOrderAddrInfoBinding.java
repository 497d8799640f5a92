/*
 * Declares the view handles for an order's address block (an enter icon, an info container and a
 * phone label) together with one bindable AddrObj. A subclass implements setObj and decides how
 * the address reaches the views. The static inflate and bind methods supply the default binding
 * component when none is given and pass the db_order_addr_info layout to the base class, casting
 * the result to this type.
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

import com.torteren.velvivio.R;
import com.torteren.velvivio.web.entity.AddrObj;

public abstract class DbOrderAddrInfoBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView iconEnter;
    @NonNull
    public final android.widget.RelativeLayout infoContainer;
    @NonNull
    public final android.widget.TextView phoneInfo;
    /**
     * Null until setObj runs, so getObj can return null.
     */
    @Bindable
    protected AddrObj mObj;
    /**
     * Views arrive already cast by the subclass; _localFieldCount goes straight to the base class.
     */
    protected DbOrderAddrInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView iconEnter
        , android.widget.RelativeLayout infoContainer
        , android.widget.TextView phoneInfo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconEnter = iconEnter;
        this.infoContainer = infoContainer;
        this.phoneInfo = phoneInfo;
    }
    public abstract void setObj(@Nullable AddrObj Obj);
    @Nullable
    public AddrObj getObj() {
        return mObj;
    }
    @NonNull
    public static DbOrderAddrInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DbOrderAddrInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only while db_order_addr_info maps to this binding type; otherwise it
        // throws ClassCastException.
        return (DbOrderAddrInfoBinding)inflateInternal(inflater, R.layout.db_order_addr_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DbOrderAddrInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DbOrderAddrInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and attachToRoot false, the root comes back detached and without
        // parent layout parameters.
        return (DbOrderAddrInfoBinding)inflateInternal(inflater, R.layout.db_order_addr_info, null, false, bindingComponent);
    }
    public static DbOrderAddrInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DbOrderAddrInfoBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view already inflated from db_order_addr_info instead of inflating a new one.
        return (DbOrderAddrInfoBinding)bind(bindingComponent, view, R.layout.db_order_addr_info);
    }
}
