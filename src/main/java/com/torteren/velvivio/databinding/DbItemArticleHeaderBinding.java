/*
 * Base binding for the article header layout. It exposes the creation time, title, author avatar,
 * name, container and follow icon views, and two bindable variables: the ArticleDetailObj and a
 * follow flag. Subclasses implement both setters. The static inflate and bind helpers resolve
 * R.layout.db_item_article_header, and the non-deprecated ones fill in DataBindingUtil's default
 * component.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvivio.customviews.CircleImageView;
import com.torteren.velvivio.R;
import com.torteren.velvivio.web.entity.ArticleDetailObj;

public abstract class DbItemArticleHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView dbItemArticleCreateTime;
  @NonNull
  public final CircleImageView dbItemArticleNrAvatar;
  @NonNull
  public final RelativeLayout dbItemArticleNrContainer;
  @NonNull
  public final ImageView dbItemArticleNrGuanzhu;
  @NonNull
  public final TextView dbItemArticleNrName;
  @NonNull
  public final TextView dbItemArticleTitle;
  /**
   * Null until setObj runs, and getObj returns it as it is.
   */
  @Bindable
  protected ArticleDetailObj mObj;
  /**
   * A primitive that starts false, so getIsFollowed reports false on a fresh binding until
   * setIsFollowed is called.
   */
  @Bindable
  protected boolean mIsFollowed;

  protected DbItemArticleHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dbItemArticleCreateTime, CircleImageView dbItemArticleNrAvatar,
      RelativeLayout dbItemArticleNrContainer, ImageView dbItemArticleNrGuanzhu,
      TextView dbItemArticleNrName, TextView dbItemArticleTitle) {
    // _localFieldCount sizes the base class's table of observed objects for the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.dbItemArticleCreateTime = dbItemArticleCreateTime;
    this.dbItemArticleNrAvatar = dbItemArticleNrAvatar;
    this.dbItemArticleNrContainer = dbItemArticleNrContainer;
    this.dbItemArticleNrGuanzhu = dbItemArticleNrGuanzhu;
    this.dbItemArticleNrName = dbItemArticleNrName;
    this.dbItemArticleTitle = dbItemArticleTitle;
  }

  /**
   * An implementation stores the value in mObj so that getObj reflects it.
   */
  public abstract void setObj(@Nullable ArticleDetailObj obj);

  @Nullable
  public ArticleDetailObj getObj() {
    return mObj;
  }

  /**
   * An implementation stores the value in mIsFollowed so that getIsFollowed reflects it.
   */
  public abstract void setIsFollowed(boolean isFollowed);

  public boolean getIsFollowed() {
    return mIsFollowed;
  }

  @NonNull
  public static DbItemArticleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the caller adds the
    // header to a parent itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DbItemArticleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DbItemArticleHeaderBinding>inflateInternal(inflater, R.layout.db_item_article_header, root, attachToRoot, component);
  }

  @NonNull
  public static DbItemArticleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DbItemArticleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent, so the header has no parent layout parameters until it is added.
    return ViewDataBinding.<DbItemArticleHeaderBinding>inflateInternal(inflater, R.layout.db_item_article_header, null, false, component);
  }

  public static DbItemArticleHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DbItemArticleHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated db_item_article_header layout, and the binding found
    // for it is cast to this type.
    return (DbItemArticleHeaderBinding)bind(component, view, R.layout.db_item_article_header);
  }
}
