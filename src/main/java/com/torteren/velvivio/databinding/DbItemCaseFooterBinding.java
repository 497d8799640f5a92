/*
 * Declares the consult Button and the CaseDetailObj variable of the db_item_case_footer layout,
 * with static inflate and bind entry points. The inflate overloads without a component supply
 * DataBindingUtil's default component and call the ones that take one. bind wraps a view already
 * built from that layout. A subclass supplies setObj and pushes mObj into the views.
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
import android.widget.Button;

import com.torteren.velvivio.R;
import com.torteren.velvivio.web.entity.CaseDetailObj;

public abstract class DbItemCaseFooterBinding extends ViewDataBinding {
    @NonNull
    public final Button consult;
    @Bindable
    protected CaseDetailObj mObj;

    protected DbItemCaseFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button consult) {
        super(_bindingComponent, _root, _localFieldCount);
        // Only the button is exposed here; the subclass keeps the root layout and the count text
        // privately.
        this.consult = consult;
    }
    public abstract void setObj(@Nullable CaseDetailObj Obj);
    @Nullable
    public CaseDetailObj getObj() {
        return mObj;
    }
    @NonNull
    public static DbItemCaseFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DbItemCaseFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DbItemCaseFooterBinding>inflateInternal(inflater, R.layout.db_item_case_footer, root, attachToRoot, component);
    }
    @NonNull
    public static DbItemCaseFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DbItemCaseFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent, so the caller places the returned root view.
        return ViewDataBinding.<DbItemCaseFooterBinding>inflateInternal(inflater, R.layout.db_item_case_footer, null, false, component);
    }
    public static DbItemCaseFooterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DbItemCaseFooterBinding bind(@NonNull View view, @Nullable Object component) {
        // The lookup is checked against the db_item_case_footer layout id, so the view must come
        // from that layout.
        return (DbItemCaseFooterBinding)bind(component, view, R.layout.db_item_case_footer);
    }
}
