/*
 * Declares the typed handle for the db_sale_more_item_header layout. It exposes the cover image,
 * the sliding tabs, the countdown timer and the timer's container as final view fields. It also
 * holds a sale object and an index that the layout's bound expressions can read. A subclass
 * implements the two setters and decides when the views refresh. Callers get an instance through
 * the static inflate or bind methods, which all end in the data binding library's inflateInternal
 * or bind with this layout's resource id, then cast the result.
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
import android.widget.LinearLayout;

import com.torteren.velvivio.R;
import com.torteren.velvivio.views.CountdownView;
import com.torteren.velvivio.views.HorizontalSlidingTab;
import com.torteren.velvivio.views.ResizeImageView;
import com.torteren.velvivio.web.entity.SaleDetailObj;

public abstract class DbSaleMoreItemHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ResizeImageView cover;

  @NonNull
  public final HorizontalSlidingTab tabs;

  @NonNull
  public final CountdownView timer;

  @NonNull
  public final LinearLayout timerContainer;

  @Bindable
  protected SaleDetailObj mObj;

  @Bindable
  protected int mIndex;

  /**
   * Receives the views the subclass has already found by id and only stores them, with no checks;
   * the fields are final, so one binding always points at the same view instances.
   */
  protected DbSaleMoreItemHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ResizeImageView cover, HorizontalSlidingTab tabs, CountdownView timer,
      LinearLayout timerContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cover = cover;
    this.tabs = tabs;
    this.timer = timer;
    this.timerContainer = timerContainer;
  }

  public abstract void setObj(@Nullable SaleDetailObj obj);

  @Nullable
  public SaleDetailObj getObj() {
    return mObj;
  }

  public abstract void setIndex(int index);

  public int getIndex() {
    return mIndex;
  }

  @NonNull
  public static DbSaleMoreItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component from DataBindingUtil, which stays null
    // unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DbSaleMoreItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because inflateInternal builds the binding registered for
    // R.layout.db_sale_more_item_header.
    return (DbSaleMoreItemHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.db_sale_more_item_header, root, attachToRoot, component);
  }

  @NonNull
  public static DbSaleMoreItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DbSaleMoreItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the root view comes back unattached and without
    // layout params from a parent, and the caller must add it to a container.
    return (DbSaleMoreItemHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.db_sale_more_item_header, null, false, component);
  }

  public static DbSaleMoreItemHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DbSaleMoreItemHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that was already inflated from this layout, instead of inflating a new one, and
    // casts the library's result to this type.
    return (DbSaleMoreItemHeaderBinding)bind(component, view, R.layout.db_sale_more_item_header);
  }
}
