/*
 * Gives typed access to the db_order_user_info form: an outer container, two labels, two row
 * containers and two EditTexts, plus bindable name and phone strings. Callers get it through
 * inflate or bind, which delegate to ViewDataBinding with this layout id. The subclass setters
 * push the strings into the EditTexts on the next binding pass. getName and getPhone return only
 * what was last passed to the setters, not what the user typed into the fields.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torteren.velvivio.R;

public abstract class DbOrderUserInfoBinding extends ViewDataBinding {
  /**
   * Last value given to setName, or null before that. Edits typed into userName are not copied
   * back here by the code shown.
   */
  @Bindable
  protected String mName;

  /**
   * Last value given to setPhone, or null before that. It is not updated from userPhone's
   * contents.
   */
  @Bindable
  protected String mPhone;

  @NonNull
  public final LinearLayout ccBuyerInfo;

  @NonNull
  public final TextView lblName;

  @NonNull
  public final TextView lblPhone;

  @NonNull
  public final RelativeLayout phoneContainer;

  /**
   * Receives mName on each rebind that touches the name bit. To read the user's input, use this
   * view's text, not getName.
   */
  @NonNull
  public final EditText userName;

  @NonNull
  public final RelativeLayout userNameContainer;

  /**
   * Receives mPhone on rebind. As with userName, the binding only writes to this field and never
   * reads from it.
   */
  @NonNull
  public final EditText userPhone;

  protected DbOrderUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout ccBuyerInfo, TextView lblName, TextView lblPhone, RelativeLayout phoneContainer,
      EditText userName, RelativeLayout userNameContainer, EditText userPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ccBuyerInfo = ccBuyerInfo;
    this.lblName = lblName;
    this.lblPhone = lblPhone;
    this.phoneContainer = phoneContainer;
    this.userName = userName;
    this.userNameContainer = userNameContainer;
    this.userPhone = userPhone;
  }

  /**
   * The subclass stores name and marks only the name bit, so a rebind leaves userPhone as it is.
   */
  public abstract void setName(@Nullable String name);

  @Nullable
  public String getName() {
    return mName;
  }

  /**
   * The subclass stores phone and marks only the phone bit, so userName keeps whatever the user
   * has typed.
   */
  public abstract void setPhone(@Nullable String phone);

  @Nullable
  public String getPhone() {
    return mPhone;
  }

  @NonNull
  public static DbOrderUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. attachToRoot decides whether the form is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DbOrderUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates db_order_user_info and wraps it in the concrete binding.
    return ViewDataBinding.<DbOrderUserInfoBinding>inflateInternal(inflater, R.layout.db_order_user_info, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static DbOrderUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DbOrderUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates the form with no parent and leaves it detached.
    return ViewDataBinding.<DbOrderUserInfoBinding>inflateInternal(inflater, R.layout.db_order_user_info, null, false, bindingComponent);
  }

  public static DbOrderUserInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DbOrderUserInfoBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // view must come from db_order_user_info, because the lookup uses that layout id.
    return (DbOrderUserInfoBinding)bind(bindingComponent, view, R.layout.db_order_user_info);
  }
}
