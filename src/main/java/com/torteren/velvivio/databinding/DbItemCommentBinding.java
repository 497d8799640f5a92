/*
 * Declares the view fields and the bindable CommentObj for the comment row, leaving setObj to the
 * implementing class. Every static inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.db_item_comment, and each bind overload in bind with that layout. The forms without a
 * component argument pass DataBindingUtil.getDefaultComponent(), so callers need not supply one.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvivio.customviews.CircleImageView;
import com.torteren.velvivio.R;
import com.torteren.velvivio.views.NonScrollGridView;
import com.torteren.velvivio.web.entity.CommentObj;

public abstract class DbItemCommentBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView itemCommentAvatar;

  @NonNull
  public final LinearLayout itemCommentContainer;

  @NonNull
  public final TextView itemCommentContent;

  @NonNull
  public final TextView itemCommentDate;

  @NonNull
  public final NonScrollGridView itemCommentImagesGrid;

  @NonNull
  public final TextView itemCommentOther;

  @NonNull
  public final LinearLayout itemCommentReplyContainer;

  @NonNull
  public final LinearLayout itemCommentReplyList;

  @NonNull
  public final ImageView itemCommentTop;

  @NonNull
  public final TextView itemCommentTopNum;

  @NonNull
  public final TextView itemCommentUserName;

  @Bindable
  protected CommentObj mObj;

  protected DbItemCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView itemCommentAvatar, LinearLayout itemCommentContainer,
      TextView itemCommentContent, TextView itemCommentDate,
      NonScrollGridView itemCommentImagesGrid, TextView itemCommentOther,
      LinearLayout itemCommentReplyContainer, LinearLayout itemCommentReplyList,
      ImageView itemCommentTop, TextView itemCommentTopNum, TextView itemCommentUserName) {
    // The local field count tells the base class how many observable objects the subclass may
    // register for change callbacks.
    super(_bindingComponent, _root, _localFieldCount);
    this.itemCommentAvatar = itemCommentAvatar;
    this.itemCommentContainer = itemCommentContainer;
    this.itemCommentContent = itemCommentContent;
    this.itemCommentDate = itemCommentDate;
    this.itemCommentImagesGrid = itemCommentImagesGrid;
    this.itemCommentOther = itemCommentOther;
    this.itemCommentReplyContainer = itemCommentReplyContainer;
    this.itemCommentReplyList = itemCommentReplyList;
    this.itemCommentTop = itemCommentTop;
    this.itemCommentTopNum = itemCommentTopNum;
    this.itemCommentUserName = itemCommentUserName;
  }

  public abstract void setObj(@Nullable CommentObj Obj);

  @Nullable
  public CommentObj getObj() {
    // Returns the stored value with no lookup, so it is null until setObj has been called.
    return mObj;
  }

  @NonNull
  public static DbItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated row is added to root; otherwise root, if given, only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DbItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DbItemCommentBinding>inflateInternal(inflater, R.layout.db_item_comment, root, attachToRoot, component);
  }

  @NonNull
  public static DbItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DbItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DbItemCommentBinding>inflateInternal(inflater, R.layout.db_item_comment, null, false, component);
  }

  public static DbItemCommentBinding bind(@NonNull View view) {
    // Binds a view already inflated from db_item_comment instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DbItemCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from db_item_comment, since bind picks the
    // binding class by that layout id.
    return (DbItemCommentBinding)bind(component, view, R.layout.db_item_comment);
  }
}
