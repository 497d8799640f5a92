/*
 * Binds the order-payment layout (R.layout.activity_new_order_pay) to typed view references and
 * declares no data variables. The fields cover the back and share buttons, the user-info and item
 * containers, and the remark and telephone text. They also cover three payment option rows with
 * their check images and the pay and cancel actions. Callers use an inflate or bind factory, which
 * passes the layout id to ViewDataBinding. Because nothing is bound, screen code reads and changes
 * these views directly.
 */
package com.torteren.velvivio.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torteren.velvivio.R;

public abstract class ActivityNewOrderPayBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final LinearLayout activityOrderDetailShowPay;
  @NonNull
  public final ImageButton back;
  @NonNull
  public final RelativeLayout itemContainer;
  @NonNull
  public final TextView orderCancel;
  @NonNull
  public final TextView orderPay;
  @NonNull
  public final ImageView payChkImg1;
  @NonNull
  public final ImageView payChkImg2;
  @NonNull
  public final ImageView payChkImg3;
  @NonNull
  public final LinearLayout payContainer1;
  @NonNull
  public final LinearLayout payContainer2;
  @NonNull
  public final LinearLayout payContainer3;
  @NonNull
  public final RelativeLayout personalInfo;
  @NonNull
  public final TextView remark;
  @NonNull
  public final ImageButton share;
  @NonNull
  public final TextView tel;

  /**
   * The subclass has already looked up every view, including the two containers that hold included
   * layouts, and the views are stored once here.
   */
  protected ActivityNewOrderPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout activityOrderDetailShowPay, ImageButton back, RelativeLayout itemContainer,
      TextView orderCancel, TextView orderPay, ImageView payChkImg1, ImageView payChkImg2,
      ImageView payChkImg3, LinearLayout payContainer1, LinearLayout payContainer2,
      LinearLayout payContainer3, RelativeLayout personalInfo, TextView remark, ImageButton share,
      TextView tel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityOrderDetailShowPay = activityOrderDetailShowPay;
    this.back = back;
    this.itemContainer = itemContainer;
    this.orderCancel = orderCancel;
    this.orderPay = orderPay;
    this.payChkImg1 = payChkImg1;
    this.payChkImg2 = payChkImg2;
    this.payChkImg3 = payChkImg3;
    this.payContainer1 = payContainer1;
    this.payContainer2 = payContainer2;
    this.payContainer3 = payContainer3;
    this.personalInfo = personalInfo;
    this.remark = remark;
    this.share = share;
    this.tel = tel;
  }

  @NonNull
  public static ActivityNewOrderPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewOrderPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The layout id chooses both the layout to inflate and the binding class; root and
    // attachToRoot act as they do for LayoutInflater.inflate.
    return ViewDataBinding.<ActivityNewOrderPayBinding>inflateInternal(inflater, R.layout.activity_new_order_pay, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityNewOrderPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component; the result is neither parented nor attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewOrderPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with a null parent and attachToRoot false, so the caller must add the root view to
    // a hierarchy.
    return ViewDataBinding.<ActivityNewOrderPayBinding>inflateInternal(inflater, R.layout.activity_new_order_pay, null, false, bindingComponent);
  }

  public static ActivityNewOrderPayBinding bind(@NonNull View view) {
    // Wraps an already-inflated view of this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewOrderPayBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds because the binding is looked up by this layout id.
    return (ActivityNewOrderPayBinding)bind(bindingComponent, view, R.layout.activity_new_order_pay);
  }
}
