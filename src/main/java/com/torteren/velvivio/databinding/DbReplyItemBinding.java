/*
 * Gives typed access to the db_reply_item layout: avatar, cover image, title, content, user name,
 * warning text and two containers. It also holds three bindable variables: a UserReplyItemObj, a
 * UserInfo and an int position. Callers get an instance through inflate or bind, both keyed by
 * this layout id. The setters are implemented by the concrete subclass; the getters return the
 * values last set, or null and 0 before then.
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

import com.velvivio.customviews.CircleImageView;
import com.torteren.velvivio.R;
import com.torteren.velvivio.views.ResizeImageView;
import com.torteren.velvivio.web.entity.UserReplyItemObj;
import com.torteren.velvivio.web.vo.UserInfo;

public abstract class DbReplyItemBinding extends ViewDataBinding {
  @Bindable
  protected UserReplyItemObj mObj;

  @Bindable
  protected UserInfo mUser;

  /**
   * Defaults to 0 until setPosition is called.
   */
  @Bindable
  protected int mPosition;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView content;

  /**
   * This ResizeImageView is the class from the app's views package, not the one from
   * com.velvivio.customviews used by the fitting item binding.
   */
  @NonNull
  public final ResizeImageView cover;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView warning;

  protected DbReplyItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatar, LinearLayout container, TextView content, ResizeImageView cover,
      LinearLayout itemContainer, TextView title, TextView userName, TextView warning) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.container = container;
    this.content = content;
    this.cover = cover;
    this.itemContainer = itemContainer;
    this.title = title;
    this.userName = userName;
    this.warning = warning;
  }

  /**
   * Implemented by the concrete subclass, which stores obj and schedules a rebind of the views
   * that depend on it.
   */
  public abstract void setObj(@Nullable UserReplyItemObj obj);

  @Nullable
  public UserReplyItemObj getObj() {
    return mObj;
  }

  /**
   * Like setObj, this stores the user and schedules a rebind through the subclass.
   */
  public abstract void setUser(@Nullable UserInfo user);

  @Nullable
  public UserInfo getUser() {
    return mUser;
  }

  /**
   * The position is stored as a bindable int and returned unchanged by getPosition.
   */
  public abstract void setPosition(int position);

  public int getPosition() {
    return mPosition;
  }

  @NonNull
  public static DbReplyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. attachToRoot decides whether the item is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DbReplyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates db_reply_item and wraps the views in the concrete binding.
    return ViewDataBinding.<DbReplyItemBinding>inflateInternal(inflater, R.layout.db_reply_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static DbReplyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DbReplyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates the item with no parent and leaves it detached.
    return ViewDataBinding.<DbReplyItemBinding>inflateInternal(inflater, R.layout.db_reply_item, null, false, bindingComponent);
  }

  public static DbReplyItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DbReplyItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // view must come from db_reply_item, because the lookup is keyed by that layout id.
    return (DbReplyItemBinding)bind(bindingComponent, view, R.layout.db_reply_item);
  }
}
