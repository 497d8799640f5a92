/*
 * Types the address item layout for data binding: it exposes the container, the default-address
 * checkbox and the delete and modify text views, holds an address object and an index, and offers
 * static factories for R.layout.db_addr_item. The factories without a component argument delegate
 * to deprecated overloads with DataBindingUtil's default component, and those inflate or bind the
 * layout and cast the result. DbAddrItemBindingImpl overrides both setters and supplies these
 * views from its bindings array.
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
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torteren.velvivio.R;
import com.torteren.velvivio.web.entity.AddrObj;

public abstract class DbAddrItemBinding extends ViewDataBinding {

    // views
    @NonNull
    public final LinearLayout addrContainer;
    @NonNull
    public final CheckBox defaultAddr;
    @NonNull
    public final TextView delete;
    @NonNull
    public final TextView modify;

    // variables
    @Bindable
    protected AddrObj mObj;
    /**
     * DbAddrItemBindingImpl copies this into the tags of the container, checkbox, delete and
     * modify views and of the root layout.
     */
    @Bindable
    protected int mIndex;


    /**
     * Views arrive in a fixed positional order that a subclass must match when it passes its
     * mapped views.
     */
    protected DbAddrItemBinding(Object _bindingComponent, View _root, int _localFieldCount
                , LinearLayout addrContainer, CheckBox defaultAddr, TextView delete, TextView modify
                ) {
        super(_bindingComponent, _root, _localFieldCount);
        
        this.addrContainer = addrContainer;
        this.defaultAddr = defaultAddr;
        this.delete = delete;
        this.modify = modify;
        
    }

    // getter-setters
    public abstract void setObj(@Nullable AddrObj obj);
    @Nullable
    public AddrObj getObj() {
        return mObj;
    }
    public abstract void setIndex(int index);
    public int getIndex() {
        return mIndex;
    }


    @NonNull
    public static DbAddrItemBinding inflate(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _root, boolean _attachToRoot) {
        return inflate(_inflater, _root, _attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DbAddrItemBinding inflate(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _root, boolean _attachToRoot, @Nullable Object _bindingComponent) {
        return (DbAddrItemBinding) inflateInternal(_inflater, R.layout.db_addr_item, _root, _attachToRoot, _bindingComponent);
    }

    @NonNull
    public static DbAddrItemBinding inflate(@NonNull LayoutInflater _inflater) {
        return inflate(_inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DbAddrItemBinding inflate(@NonNull LayoutInflater _inflater, @Nullable Object _bindingComponent) {
        return (DbAddrItemBinding) inflateInternal(_inflater, R.layout.db_addr_item, null, false, _bindingComponent);
    }

    /**
     * Binds a view already inflated from db_addr_item rather than creating a new one.
     */
    public static DbAddrItemBinding bind(@NonNull View _root) {
        return bind(_root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DbAddrItemBinding bind(@NonNull View _root, @Nullable Object _bindingComponent) {
        return (DbAddrItemBinding)bind(_bindingComponent, _root, R.layout.db_addr_item);
    }

}
