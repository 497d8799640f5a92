/*
 * Abstract binding type for item_search_jinghua_five. It exposes seven views found in the layout
 * and holds two bindable values: a CustomCarItemObj item and an int index. It also supplies
 * inflate and bind factories, and the concrete subclass implements setItem and setIndex.
 * Non-deprecated factories forward with DataBindingUtil's default component to the deprecated
 * ones, which name R.layout.item_search_jinghua_five.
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
import com.torteren.velvivio.web.entity.CustomCarItemObj;

public abstract class ItemSearchJinghuaFiveBinding extends ViewDataBinding {
  @NonNull
  public final ResizeImageView cover;

  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final TextView jinghuaTvFour;

  @NonNull
  public final TextView jinghuaTvOne;

  @NonNull
  public final TextView jinghuaTvThree;

  @NonNull
  public final TextView jinghuaTvTwo;

  @NonNull
  public final TextView tvJinhua;

  /**
   * getItem returns null until setItem has stored a value.
   */
  @Bindable
  protected CustomCarItemObj mItem;

  /**
   * A plain int, so getIndex returns 0 before setIndex is first called.
   */
  @Bindable
  protected int mIndex;

  /**
   * Each view argument is stored in the final field of the same name; none is checked for null
   * here.
   */
  protected ItemSearchJinghuaFiveBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ResizeImageView cover, RelativeLayout item, TextView jinghuaTvFour,
      TextView jinghuaTvOne, TextView jinghuaTvThree, TextView jinghuaTvTwo, TextView tvJinhua) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cover = cover;
    this.item = item;
    this.jinghuaTvFour = jinghuaTvFour;
    this.jinghuaTvOne = jinghuaTvOne;
    this.jinghuaTvThree = jinghuaTvThree;
    this.jinghuaTvTwo = jinghuaTvTwo;
    this.tvJinhua = tvJinhua;
  }

  public abstract void setItem(@Nullable CustomCarItemObj item);

  @Nullable
  public CustomCarItemObj getItem() {
    return mItem;
  }

  /**
   * The parameter is a primitive int, so a null cannot be passed to this setter directly.
   */
  public abstract void setIndex(int index);

  public int getIndex() {
    return mIndex;
  }

  @NonNull
  public static ItemSearchJinghuaFiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSearchJinghuaFiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal builds the binding for this layout id and attaches it to root only when
    // attachToRoot is true.
    return ViewDataBinding.<ItemSearchJinghuaFiveBinding>inflateInternal(inflater, R.layout.item_search_jinghua_five, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSearchJinghuaFiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSearchJinghuaFiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must add the root view to a hierarchy.
    return ViewDataBinding.<ItemSearchJinghuaFiveBinding>inflateInternal(inflater, R.layout.item_search_jinghua_five, null, false, component);
  }

  public static ItemSearchJinghuaFiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchJinghuaFiveBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to have been inflated from item_search_jinghua_five.
    return (ItemSearchJinghuaFiveBinding)bind(component, view, R.layout.item_search_jinghua_five);
  }
}
