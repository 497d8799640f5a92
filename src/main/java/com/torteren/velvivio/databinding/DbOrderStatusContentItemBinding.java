/*
 * Gives typed access to the db_order_status_content_item layout. It exposes one TextView that has
 * an id but no bound expression, plus two bindable variables: an OrderStatusListItem and an int
 * index. Instances come from inflate or bind, which delegate to ViewDataBinding with this layout
 * id. The concrete subclass implements the setters and writes the texts. The getters return the
 * values last set, or null and 0 before any call.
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
import android.widget.TextView;

import com.torteren.velvivio.R;
import com.torteren.velvivio.web.entity.OrderStatusListItem;

public abstract class DbOrderStatusContentItemBinding extends ViewDataBinding {
  @Bindable
  protected OrderStatusListItem mObj;

  /**
   * Defaults to 0 until setIndex is called, so the first binding pass labels the row "0.".
   */
  @Bindable
  protected int mIndex;

  /**
   * Exposed for callers to use directly; no bound value is written to it.
   */
  @NonNull
  public final TextView spliter;

  protected DbOrderStatusContentItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView spliter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.spliter = spliter;
  }

  /**
   * The subclass marks only the obj bit, so a later rebind refreshes the name and description but
   * not the index label.
   */
  public abstract void setObj(@Nullable OrderStatusListItem obj);

  @Nullable
  public OrderStatusListItem getObj() {
    return mObj;
  }

  /**
   * The subclass marks only the index bit, so a later rebind rewrites just the number label.
   */
  public abstract void setIndex(int index);

  public int getIndex() {
    return mIndex;
  }

  @NonNull
  public static DbOrderStatusContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. attachToRoot decides whether the row is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DbOrderStatusContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates db_order_status_content_item and wraps the views in the concrete
    // binding.
    return ViewDataBinding.<DbOrderStatusContentItemBinding>inflateInternal(inflater, R.layout.db_order_status_content_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static DbOrderStatusContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DbOrderStatusContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Detached inflation: there is no parent and no attachment.
    return ViewDataBinding.<DbOrderStatusContentItemBinding>inflateInternal(inflater, R.layout.db_order_status_content_item, null, false, bindingComponent);
  }

  public static DbOrderStatusContentItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DbOrderStatusContentItemBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // view must come from db_order_status_content_item, because the lookup is keyed by that layout
    // id.
    return (DbOrderStatusContentItemBinding)bind(bindingComponent, view, R.layout.db_order_status_content_item);
  }
}
