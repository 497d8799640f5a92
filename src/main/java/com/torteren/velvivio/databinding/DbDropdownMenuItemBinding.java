/*
 * Declares the typed binding for a dropdown menu item layout. It exposes the item container and
 * the text view and holds two bindable values, a position and the menu text. The setters are
 * abstract and the getters return the stored value. Static factories inflate the layout or attach
 * the binding to an existing view, taking either an explicit component or the default one.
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

public abstract class DbDropdownMenuItemBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout item;
    @NonNull
    public final TextView textView;
    @Bindable
    protected int mPosition;
    @Bindable
    protected String mMenuText;

    protected DbDropdownMenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout item, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.item = item;
        this.textView = textView;
    }

    public abstract void setPosition(int position);

    public int getPosition() {
        return mPosition;
    }

    public abstract void setMenuText(@Nullable String menuText);

    @Nullable
    public String getMenuText() {
        return mMenuText;
    }

    @NonNull
    public static DbDropdownMenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DbDropdownMenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates db_dropdown_menu_item; root gives layout parameters and becomes the parent only
        // when attachToRoot is true.
        return ViewDataBinding.<DbDropdownMenuItemBinding>inflateInternal(inflater, com.torteren.velvivio.R.layout.db_dropdown_menu_item, root, attachToRoot, component);
    }

    @NonNull
    public static DbDropdownMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DbDropdownMenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Standalone inflation with no parent and no attachment.
        return ViewDataBinding.<DbDropdownMenuItemBinding>inflateInternal(inflater, com.torteren.velvivio.R.layout.db_dropdown_menu_item, null, false, component);
    }

    public static DbDropdownMenuItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DbDropdownMenuItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Valid only for a view inflated from this layout, since the result is cast to this type.
        return (DbDropdownMenuItemBinding)bind(component, view, com.torteren.velvivio.R.layout.db_dropdown_menu_item);
    }
}
