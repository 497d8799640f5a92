package com.torteren.velvivio.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torteren.velvivio.R;

/**
 * Base binding for the search history header; it only exposes the clear button.
 */
public abstract class ItemSearchHistoryHeaderBinding extends ViewDataBinding {
    @NonNull
    public final TextView clearHistory;

    protected ItemSearchHistoryHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView clearHistory) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clearHistory = clearHistory;
    }
    @NonNull
    public static ItemSearchHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemSearchHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemSearchHistoryHeaderBinding>inflateInternal(inflater, R.layout.item_search_history_header, root, attachToRoot, component);
    }
    @NonNull
    public static ItemSearchHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemSearchHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemSearchHistoryHeaderBinding>inflateInternal(inflater, R.layout.item_search_history_header, null, false, component);
    }
    public static ItemSearchHistoryHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemSearchHistoryHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemSearchHistoryHeaderBinding)bind(component, view, R.layout.item_search_history_header);
    }
}
