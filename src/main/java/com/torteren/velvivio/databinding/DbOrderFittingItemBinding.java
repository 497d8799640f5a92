/*
 * Gives typed access to the views of the db_order_fitting_item layout and holds one bindable
 * FittingOrderDetailObj. Callers get an instance from inflate, which creates new views, or from
 * bind, which wraps views already inflated from that layout. Both routes hand off to
 * ViewDataBinding, which builds the concrete subclass. The view fields are set once in the
 * constructor and never change. The bound object lives in mObj and is written only by the
 * subclass's setObj, which also schedules the text refresh.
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
import android.widget.TextView;

import com.velvivio.customviews.ResizeImageView;
import com.torteren.velvivio.R;
import com.torteren.velvivio.web.entity.FittingOrderDetailObj;

public abstract class DbOrderFittingItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout fittingItemContainer;

  @NonNull
  public final ResizeImageView orderImg;

  @NonNull
  public final TextView orderName;

  @NonNull
  public final TextView orderPrice;

  /**
   * Holds the item being shown. getObj returns whatever was last passed to setObj, or null before
   * the first call.
   */
  @Bindable
  protected FittingOrderDetailObj mObj;

  protected DbOrderFittingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout fittingItemContainer, ResizeImageView orderImg, TextView orderName,
      TextView orderPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fittingItemContainer = fittingItemContainer;
    this.orderImg = orderImg;
    this.orderName = orderName;
    this.orderPrice = orderPrice;
  }

  /**
   * The concrete subclass stores obj, marks its bindings dirty and requests a rebind, so the views
   * change on the next binding pass rather than during this call.
   */
  public abstract void setObj(@Nullable FittingOrderDetailObj obj);

  @Nullable
  public FittingOrderDetailObj getObj() {
    return mObj;
  }

  @NonNull
  public static DbOrderFittingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The component comes from DataBindingUtil's process-wide default. A null root together with
    // attachToRoot false yields detached views.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DbOrderFittingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates db_order_fitting_item and wraps the result. attachToRoot decides
    // whether the new views are added to root or only take root's layout params.
    return ViewDataBinding.<DbOrderFittingItemBinding>inflateInternal(inflater, R.layout.db_order_fitting_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static DbOrderFittingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DbOrderFittingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null root and false, so the views are created detached from any parent.
    return ViewDataBinding.<DbOrderFittingItemBinding>inflateInternal(inflater, R.layout.db_order_fitting_item, null, false, bindingComponent);
  }

  public static DbOrderFittingItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DbOrderFittingItemBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The lookup is keyed by the db_order_fitting_item layout id, so view must come from that
    // layout.
    return (DbOrderFittingItemBinding)bind(bindingComponent, view, R.layout.db_order_fitting_item);
  }
}
