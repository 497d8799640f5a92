/*
 * Declares the reply row binding: two text views and a bindable CommentReplyObj, with setRp left
 * to the implementing class. All static inflate and bind overloads resolve R.layout.db_item_reply,
 * and those without a component argument use DataBindingUtil.getDefaultComponent().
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
import com.torteren.velvivio.web.entity.CommentReplyObj;

public abstract class DbItemReplyBinding extends ViewDataBinding {
  @NonNull
  public final TextView dbItemReplyContent;

  @NonNull
  public final TextView dbItemReplyLine;

  /**
   * Last reply passed to setRp; getRp returns it unchanged, and it is null until set.
   */
  @Bindable
  protected CommentReplyObj mRp;

  protected DbItemReplyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dbItemReplyContent, TextView dbItemReplyLine) {
    // Both views are stored before any binding pass can be requested, since the subclass calls
    // invalidateAll only after this constructor returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.dbItemReplyContent = dbItemReplyContent;
    this.dbItemReplyLine = dbItemReplyLine;
  }

  public abstract void setRp(@Nullable CommentReplyObj Rp);

  @Nullable
  public CommentReplyObj getRp() {
    return mRp;
  }

  @NonNull
  public static DbItemReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DbItemReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding rather than the view; getRoot() on it gives the inflated row.
    return ViewDataBinding.<DbItemReplyBinding>inflateInternal(inflater, R.layout.db_item_reply, root, attachToRoot, component);
  }

  @NonNull
  public static DbItemReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DbItemReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the row's own layout_ attributes are not turned into layout parameters,
    // so the container it is later added to decides them.
    return ViewDataBinding.<DbItemReplyBinding>inflateInternal(inflater, R.layout.db_item_reply, null, false, component);
  }

  public static DbItemReplyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DbItemReplyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from db_item_reply.
    return (DbItemReplyBinding)bind(component, view, R.layout.db_item_reply);
  }
}
