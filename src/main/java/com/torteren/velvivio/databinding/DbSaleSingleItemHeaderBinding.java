/*
 * Declares the typed handle for the db_sale_single_item_header layout. A buy button, the cover
 * image, a countdown timer and the timer's container are exposed as final fields, and a sale
 * object is the one bindable variable. The subclass implements setObj and writes the title and
 * price texts from it. The static inflate and bind overloads all route to the data binding library
 * with this layout's resource id and cast the result to this type.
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
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.torteren.velvivio.R;
import com.torteren.velvivio.views.CountdownView;
import com.torteren.velvivio.views.ResizeImageView;
import com.torteren.velvivio.web.entity.SaleDetailObj;

public abstract class DbSaleSingleItemHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton buy;

  @NonNull
  public final ResizeImageView cover;

  @NonNull
  public final CountdownView timer;

  @NonNull
  public final LinearLayout timerContainer;

  @Bindable
  protected SaleDetailObj mObj;

  /**
   * Stores the views that the subclass found by id; the fields are final, so one binding always
   * refers to the same view instances.
   */
  protected DbSaleSingleItemHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton buy, ResizeImageView cover, CountdownView timer,
      LinearLayout timerContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buy = buy;
    this.cover = cover;
    this.timer = timer;
    this.timerContainer = timerContainer;
  }

  public abstract void setObj(@Nullable SaleDetailObj obj);

  @Nullable
  public SaleDetailObj getObj() {
    return mObj;
  }

  @NonNull
  public static DbSaleSingleItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form uses the default component from DataBindingUtil; pass attachToRoot
    // as false when a container adds the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DbSaleSingleItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DbSaleSingleItemHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.db_sale_single_item_header, root, attachToRoot, component);
  }

  @NonNull
  public static DbSaleSingleItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DbSaleSingleItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the layout params of the root element are not generated, so the caller
    // supplies them when it adds the view.
    return (DbSaleSingleItemHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.db_sale_single_item_header, null, false, component);
  }

  public static DbSaleSingleItemHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DbSaleSingleItemHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated from this layout, and casts the library's result to
    // this type.
    return (DbSaleSingleItemHeaderBinding)bind(component, view, R.layout.db_sale_single_item_header);
  }
}
