/*
 * Abstract binding type for item_search_huati. It exposes the cover image and item layout views,
 * keeps the bindable SearchHuaTi value, and offers inflate and bind factories. The non-deprecated
 * overloads forward to the deprecated ones with DataBindingUtil's default component. Those in turn
 * call inflateInternal or bind with R.layout.item_search_huati, and the concrete subclass
 * implements setObj.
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
import android.widget.RelativeLayout;

import com.torteren.velvivio.R;
import com.torteren.velvivio.views.ResizeImageView;
import com.torteren.velvivio.web.entity.SearchHuaTi;

public abstract class ItemSearchHuatiBinding extends ViewDataBinding {
  @NonNull
  public final ResizeImageView cover;

  @NonNull
  public final RelativeLayout item;

  /**
   * Set by the subclass's setObj and read back by getObj.
   */
  @Bindable
  protected SearchHuaTi mObj;

  /**
   * The views are handed in already located in the inflated tree. _localFieldCount is the number
   * of observable fields the subclass tracks.
   */
  protected ItemSearchHuatiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ResizeImageView cover, RelativeLayout item) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cover = cover;
    this.item = item;
  }

  public abstract void setObj(@Nullable SearchHuaTi obj);

  @Nullable
  public SearchHuaTi getObj() {
    return mObj;
  }

  @NonNull
  public static ItemSearchHuatiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSearchHuatiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing attachToRoot true adds the inflated view to root, and the return value is still the
    // binding.
    return ViewDataBinding.<ItemSearchHuatiBinding>inflateInternal(inflater, R.layout.item_search_huati, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSearchHuatiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSearchHuatiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so no layout parameters come from one and the caller must attach the
    // root view itself.
    return ViewDataBinding.<ItemSearchHuatiBinding>inflateInternal(inflater, R.layout.item_search_huati, null, false, component);
  }

  public static ItemSearchHuatiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchHuatiBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to have been inflated from item_search_huati.
    return (ItemSearchHuatiBinding)bind(component, view, R.layout.item_search_huati);
  }
}
