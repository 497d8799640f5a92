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
import com.torteren.velvivio.web.entity.CustomCarDetailObj;

/**
 * Base binding for the custom car detail footer: the comment button and the CustomCarDetailObj.
 */
public abstract class DbItemCcFooterBinding extends ViewDataBinding {
    @NonNull
    public final TextView comment;
    @Bindable
    protected CustomCarDetailObj mObj;

    protected DbItemCcFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView comment) {
        super(_bindingComponent, _root, _localFieldCount);
        this.comment = comment;
    }
    public abstract void setObj(@Nullable CustomCarDetailObj Obj);
    @Nullable
    public CustomCarDetailObj getObj() {
        return mObj;
    }
    @NonNull
    public static DbItemCcFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DbItemCcFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DbItemCcFooterBinding>inflateInternal(inflater, R.layout.db_item_cc_footer, root, attachToRoot, component);
    }
    @NonNull
    public static DbItemCcFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DbItemCcFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DbItemCcFooterBinding>inflateInternal(inflater, R.layout.db_item_cc_footer, null, false, component);
    }
    public static DbItemCcFooterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DbItemCcFooterBinding bind(@NonNull View view, @Nullable Object component) {
        return (DbItemCcFooterBinding)bind(component, view, R.layout.db_item_cc_footer);
    }
}
