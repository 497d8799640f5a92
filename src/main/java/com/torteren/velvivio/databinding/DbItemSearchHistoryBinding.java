/*
 * Declares the search-history row binding, which holds one delete-button ImageView and a bindable
 * String whose setter is left to the implementing class. Every inflate and bind overload resolves
 * R.layout.db_item_search_history, and those without a component argument pass
 * DataBindingUtil.getDefaultComponent().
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

import com.torteren.velvivio.R;

public abstract class DbItemSearchHistoryBinding extends ViewDataBinding {
  /**
   * Assigned once from the constructor argument; it is the only view this class keeps a field for.
   */
  @NonNull
  public final ImageView delBtn;

  /**
   * Holds the last string given to setTxt, read back unchanged by getTxt and null until set.
   */
  @Bindable
  protected String mTxt;

  protected DbItemSearchHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView delBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.delBtn = delBtn;
  }

  public abstract void setTxt(@Nullable String Txt);

  @Nullable
  public String getTxt() {
    return mTxt;
  }

  @NonNull
  public static DbItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot true adds the row to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DbItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DbItemSearchHistoryBinding>inflateInternal(inflater, R.layout.db_item_search_history, root, attachToRoot, component);
  }

  @NonNull
  public static DbItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DbItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller adds the returned root view to its container.
    return ViewDataBinding.<DbItemSearchHistoryBinding>inflateInternal(inflater, R.layout.db_item_search_history, null, false, component);
  }

  public static DbItemSearchHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DbItemSearchHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from db_item_search_history.
    return (DbItemSearchHistoryBinding)bind(component, view, R.layout.db_item_search_history);
  }
}
