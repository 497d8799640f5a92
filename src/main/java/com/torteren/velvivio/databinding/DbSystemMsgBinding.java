/*
 * Declares the typed handle for the db_system_msg layout, which exposes a circular avatar image
 * view and three bindable variables: an index, a date string and a system message item. Each
 * variable has a protected field marked @Bindable, a plain getter here, and an abstract setter
 * that a subclass implements to refresh the views. Callers obtain an instance from the static
 * inflate overloads, which inflate R.layout.db_system_msg through the data binding library. They
 * can also call bind, which wraps a view already inflated from that layout.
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

import com.velvivio.customviews.CircleImageView;
import com.torteren.velvivio.R;
import com.torteren.velvivio.web.entity.SystemMessageItem;

public abstract class DbSystemMsgBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatar;

  /**
   * The getters below return a field as it was last stored; they do not read anything back from
   * the views.
   */
  @Bindable
  protected int mIndex;

  @Bindable
  protected String mDate;

  @Bindable
  protected SystemMessageItem mItem;

  protected DbSystemMsgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
  }

  public abstract void setIndex(int index);

  public int getIndex() {
    return mIndex;
  }

  public abstract void setDate(@Nullable String date);

  @Nullable
  public String getDate() {
    return mDate;
  }

  public abstract void setItem(@Nullable SystemMessageItem item);

  @Nullable
  public SystemMessageItem getItem() {
    return mItem;
  }

  @NonNull
  public static DbSystemMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DbSystemMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DbSystemMsgBinding)ViewDataBinding.inflateInternal(inflater, R.layout.db_system_msg, root, attachToRoot, component);
  }

  @NonNull
  public static DbSystemMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DbSystemMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, leaving the root view for the caller to place.
    return (DbSystemMsgBinding)ViewDataBinding.inflateInternal(inflater, R.layout.db_system_msg, null, false, component);
  }

  public static DbSystemMsgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DbSystemMsgBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view that was inflated from db_system_msg, and casts the library's result to this
    // type.
    return (DbSystemMsgBinding)bind(component, view, R.layout.db_system_msg);
  }
}
