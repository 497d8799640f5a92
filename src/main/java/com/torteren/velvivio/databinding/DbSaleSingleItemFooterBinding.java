/*
 * Declares the typed handle for the db_sale_single_item_footer layout, which exposes no views by
 * id and carries a single sale object variable. A subclass supplies setObj. The static inflate and
 * bind methods resolve the binding through the data binding library using this layout's resource
 * id and cast it to this type.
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
import com.torteren.velvivio.web.entity.SaleDetailObj;

public abstract class DbSaleSingleItemFooterBinding extends ViewDataBinding {
  @Bindable
  protected SaleDetailObj mObj;

  /**
   * Takes no view arguments; the matching subclass registers no views with ids, so there are no
   * view fields to fill.
   */
  protected DbSaleSingleItemFooterBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setObj(@Nullable SaleDetailObj obj);

  @Nullable
  public SaleDetailObj getObj() {
    return mObj;
  }

  @NonNull
  public static DbSaleSingleItemFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which stays null unless the app has set one through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DbSaleSingleItemFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DbSaleSingleItemFooterBinding)ViewDataBinding.inflateInternal(inflater, R.layout.db_sale_single_item_footer, root, attachToRoot, component);
  }

  @NonNull
  public static DbSaleSingleItemFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DbSaleSingleItemFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attaching, the root comes back unattached, and the caller adds it to a
    // container.
    return (DbSaleSingleItemFooterBinding)ViewDataBinding.inflateInternal(inflater, R.layout.db_sale_single_item_footer, null, false, component);
  }

  public static DbSaleSingleItemFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DbSaleSingleItemFooterBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view that was already inflated from db_sale_single_item_footer, and casts the
    // library's result to this type.
    return (DbSaleSingleItemFooterBinding)bind(component, view, R.layout.db_sale_single_item_footer);
  }
}
