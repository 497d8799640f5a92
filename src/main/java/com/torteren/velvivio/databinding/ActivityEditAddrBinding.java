/*
 * Binds the address-editing layout (R.layout.activity_edit_addr) to typed view references and one
 * AddrObj variable. The final fields hold the layout's input fields, labels and buttons, and the
 * constructor fills them once. A concrete subclass implements setObj, which pushes the address
 * into the views. Callers get an instance from an inflate or bind factory and then call setObj.
 * Each factory passes the layout id to ViewDataBinding. The overloads without a component argument
 * use DataBindingUtil.getDefaultComponent().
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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.torteren.velvivio.R;
import com.torteren.velvivio.web.entity.AddrObj;

public abstract class ActivityEditAddrBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final EditText addr;
  @NonNull
  public final ImageButton back;
  @NonNull
  public final TextView city;
  @NonNull
  public final TextView lblAddr;
  @NonNull
  public final TextView lblCity;
  @NonNull
  public final TextView lblName;
  @NonNull
  public final TextView lblPcode;
  @NonNull
  public final TextView lblPhone;
  @NonNull
  public final EditText name;
  @NonNull
  public final EditText pcode;
  @NonNull
  public final EditText phone;
  @NonNull
  public final TextView submit;
  @NonNull
  public final TextView title;
  /**
   * Only a subclass's setObj writes this field, so getObj returns null until setObj is first
   * called.
   */
  @Bindable
  protected AddrObj mObj;

  /**
   * The subclass has already found every view, so this constructor only stores references;
   * _localFieldCount is the number of observable fields the base class tracks for this binding.
   */
  protected ActivityEditAddrBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText addr, ImageButton back, TextView city, TextView lblAddr, TextView lblCity,
      TextView lblName, TextView lblPcode, TextView lblPhone, EditText name, EditText pcode,
      EditText phone, TextView submit, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addr = addr;
    this.back = back;
    this.city = city;
    this.lblAddr = lblAddr;
    this.lblCity = lblCity;
    this.lblName = lblName;
    this.lblPcode = lblPcode;
    this.lblPhone = lblPhone;
    this.name = name;
    this.pcode = pcode;
    this.phone = phone;
    this.submit = submit;
    this.title = title;
  }

  /**
   * Implementations store the address, mark it dirty and schedule a rebind; a null address is
   * allowed.
   */
  public abstract void setObj(@Nullable AddrObj obj);

  @Nullable
  public AddrObj getObj() {
    return mObj;
  }

  @NonNull
  public static ActivityEditAddrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEditAddrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The layout id tells ViewDataBinding which layout to inflate and which binding class to
    // build; root and attachToRoot act as they do for LayoutInflater.inflate.
    return ViewDataBinding.<ActivityEditAddrBinding>inflateInternal(inflater, R.layout.activity_edit_addr, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityEditAddrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEditAddrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching, so layout params that a parent would supply
    // are not applied to the root view.
    return ViewDataBinding.<ActivityEditAddrBinding>inflateInternal(inflater, R.layout.activity_edit_addr, null, false, bindingComponent);
  }

  public static ActivityEditAddrBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditAddrBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast holds because the binding is looked up by this layout id.
    return (ActivityEditAddrBinding)bind(bindingComponent, view, R.layout.activity_edit_addr);
  }
}
