/*
 * Declares the view fields and the bindable ArticleCommentObj variable for the article comment
 * row, plus static inflate and bind entry points that all resolve
 * R.layout.db_item_article_comment. The non-deprecated overloads supply DataBindingUtil's default
 * component and delegate to the deprecated ones, which call the ViewDataBinding helpers. A
 * concrete subclass supplies setObj, which stores mObj and schedules a rebind of the views.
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
import com.torteren.velvivio.web.entity.ArticleCommentObj;

public abstract class DbItemArticleCommentBinding extends ViewDataBinding {
  // 用户头像
  @NonNull
  public final CircleImageView dbItemArticleCommentAvatar;
  /**
   * Root container of the row. The implementation takes it from slot 0 of the mapped views.
   */
  @NonNull
  public final LinearLayout dbItemArticleCommentContainer;
  // 评论内容
  @NonNull
  public final TextView dbItemArticleCommentContent;
  // 评论日期
  @NonNull
  public final TextView dbItemArticleCommentDate;
  // 赞
  @NonNull
  public final ImageView dbItemArticleCommentTop;
  // 赞数
  @NonNull
  public final TextView dbItemArticleCommentTopNum;
  // 用户名
  @NonNull
  public final TextView dbItemArticleCommentUserName;
  @Bindable
  protected ArticleCommentObj mObj;

  protected DbItemArticleCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView dbItemArticleCommentAvatar,
      LinearLayout dbItemArticleCommentContainer, TextView dbItemArticleCommentContent,
      TextView dbItemArticleCommentDate, ImageView dbItemArticleCommentTop,
      TextView dbItemArticleCommentTopNum, TextView dbItemArticleCommentUserName) {
    // _localFieldCount sizes the base class's table of observed objects. The implementation passes
    // 1, for the comment object.
    super(_bindingComponent, _root, _localFieldCount);
    this.dbItemArticleCommentAvatar = dbItemArticleCommentAvatar;
    this.dbItemArticleCommentContainer = dbItemArticleCommentContainer;
    this.dbItemArticleCommentContent = dbItemArticleCommentContent;
    this.dbItemArticleCommentDate = dbItemArticleCommentDate;
    this.dbItemArticleCommentTop = dbItemArticleCommentTop;
    this.dbItemArticleCommentTopNum = dbItemArticleCommentTopNum;
    this.dbItemArticleCommentUserName = dbItemArticleCommentUserName;
  }

  public abstract void setObj(@Nullable ArticleCommentObj obj);

  @Nullable
  public ArticleCommentObj getObj() {
    return mObj;
  }

  @NonNull
  public static DbItemArticleCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // row to a parent itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DbItemArticleCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DbItemArticleCommentBinding>inflateInternal(inflater, R.layout.db_item_article_comment, root, attachToRoot, component);
  }

  @NonNull
  public static DbItemArticleCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DbItemArticleCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the row has no parent layout parameters until it is added to a
    // container.
    return ViewDataBinding.<DbItemArticleCommentBinding>inflateInternal(inflater, R.layout.db_item_article_comment, null, false, component);
  }

  public static DbItemArticleCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DbItemArticleCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated db_item_article_comment layout. The binding found for
    // it is cast to this type.
    return (DbItemArticleCommentBinding)bind(component, view, R.layout.db_item_article_comment);
  }
}
