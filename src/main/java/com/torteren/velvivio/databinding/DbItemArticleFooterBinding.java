/*
 * Base binding for the article footer layout. It holds a bindable ArticleDetailObj but exposes no
 * view fields, and offers static inflate and bind helpers for R.layout.db_item_article_footer. The
 * non-deprecated overloads fill in DataBindingUtil's default component. Subclasses implement
 * setObj.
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

import com.torteren.velvivio.R;
import com.torteren.velvivio.web.entity.ArticleDetailObj;

public abstract class DbItemArticleFooterBinding extends ViewDataBinding {
  /**
   * Null until setObj runs, and getObj returns it as it is.
   */
  @Bindable
  protected ArticleDetailObj mObj;

  /**
   * No view fields are passed in, so the layout's views are reachable only through the subclass.
   */
  protected DbItemArticleFooterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setObj(@Nullable ArticleDetailObj obj);

  @Nullable
  public ArticleDetailObj getObj() {
    return mObj;
  }

  @NonNull
  public static DbItemArticleFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DbItemArticleFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DbItemArticleFooterBinding>inflateInternal(inflater, R.layout.db_item_article_footer, root, attachToRoot, component);
  }

  @NonNull
  public static DbItemArticleFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DbItemArticleFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated detached, with no parent layout parameters.
    return ViewDataBinding.<DbItemArticleFooterBinding>inflateInternal(inflater, R.layout.db_item_article_footer, null, false, component);
  }

  public static DbItemArticleFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DbItemArticleFooterBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated db_item_article_footer layout.
    return (DbItemArticleFooterBinding)bind(component, view, R.layout.db_item_article_footer);
  }
}
