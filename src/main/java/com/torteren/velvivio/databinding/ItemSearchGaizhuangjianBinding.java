/*
 * Abstract binding type for the item_search_gaizhuangjian layout. It holds the three views reached
 * by id, the bindable SearchGaiZhuangJian value, and static factories that inflate or attach the
 * layout. Every inflate and bind overload funnels into a deprecated variant that takes an explicit
 * binding component, passing DataBindingUtil's default component when none is given. The concrete
 * subclass supplies setObj and the view updates.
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
import android.widget.TextView;

import com.torteren.velvivio.R;
import com.torteren.velvivio.views.ResizeImageView;
import com.torteren.velvivio.web.entity.SearchGaiZhuangJian;

public abstract class ItemSearchGaizhuangjianBinding extends ViewDataBinding {
  @NonNull
  public final ResizeImageView cover;

  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final TextView tvGaizhuang;

  /**
   * Written only by the subclass setter; getObj returns it as stored, null included.
   */
  @Bindable
  protected SearchGaiZhuangJian mObj;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The view arguments
   * arrive already found in the inflated tree.
   */
  protected ItemSearchGaizhuangjianBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ResizeImageView cover, RelativeLayout item, TextView tvGaizhuang) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cover = cover;
    this.item = item;
    this.tvGaizhuang = tvGaizhuang;
  }

  public abstract void setObj(@Nullable SearchGaiZhuangJian obj);

  @Nullable
  public SearchGaiZhuangJian getObj() {
    return mObj;
  }

  /**
   * With attachToRoot false, root still supplies the layout parameters, but the new view is not
   * added to it.
   */
  @NonNull
  public static ItemSearchGaizhuangjianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSearchGaizhuangjianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSearchGaizhuangjianBinding>inflateInternal(inflater, R.layout.item_search_gaizhuangjian, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSearchGaizhuangjianBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSearchGaizhuangjianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller must add the returned root view to
    // a hierarchy itself.
    return ViewDataBinding.<ItemSearchGaizhuangjianBinding>inflateInternal(inflater, R.layout.item_search_gaizhuangjian, null, false, component);
  }

  public static ItemSearchGaizhuangjianBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchGaizhuangjianBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the framework which binding to build for view, and the result is cast to
    // this type.
    return (ItemSearchGaizhuangjianBinding)bind(component, view, R.layout.item_search_gaizhuangjian);
  }
}
