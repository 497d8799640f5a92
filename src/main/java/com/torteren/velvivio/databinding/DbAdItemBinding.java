/*
 * Types the ad item layout for data binding: it exposes the layout's image view, holds an ad item
 * and an index, and offers static factories. Each factory without a component argument passes
 * DataBindingUtil's default component to its deprecated twin, which inflates or binds
 * R.layout.db_ad_item and casts the result to this type. The setters are abstract and are
 * overridden in DbAdItemBindingImpl, which decides when the views refresh.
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
import com.torteren.velvivio.views.SuitImageView;
import com.torteren.velvivio.web.entity.AdItemObj;

public abstract class DbAdItemBinding extends ViewDataBinding {

    // views
    @NonNull
    public final SuitImageView image;

    // variables
    @Bindable
    protected AdItemObj mAdItem;
    /**
     * DbAdItemBindingImpl reads this in executeBindings and writes it into view tags; getIndex
     * returns the last value set.
     */
    @Bindable
    protected int mIndex;


    protected DbAdItemBinding(Object _bindingComponent, View _root, int _localFieldCount
                , SuitImageView image
                ) {
        super(_bindingComponent, _root, _localFieldCount);
        
        this.image = image;
        
    }

    // getter-setters
    public abstract void setAdItem(@Nullable AdItemObj adItem);
    @Nullable
    public AdItemObj getAdItem() {
        return mAdItem;
    }
    public abstract void setIndex(int index);
    public int getIndex() {
        return mIndex;
    }


    @NonNull
    public static DbAdItemBinding inflate(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _root, boolean _attachToRoot) {
        return inflate(_inflater, _root, _attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DbAdItemBinding inflate(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _root, boolean _attachToRoot, @Nullable Object _bindingComponent) {
        return (DbAdItemBinding) inflateInternal(_inflater, R.layout.db_ad_item, _root, _attachToRoot, _bindingComponent);
    }

    @NonNull
    public static DbAdItemBinding inflate(@NonNull LayoutInflater _inflater) {
        return inflate(_inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DbAdItemBinding inflate(@NonNull LayoutInflater _inflater, @Nullable Object _bindingComponent) {
        return (DbAdItemBinding) inflateInternal(_inflater, R.layout.db_ad_item, null, false, _bindingComponent);
    }

    /**
     * Binds a view already inflated from db_ad_item instead of inflating a new one.
     */
    public static DbAdItemBinding bind(@NonNull View _root) {
        return bind(_root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DbAdItemBinding bind(@NonNull View _root, @Nullable Object _bindingComponent) {
        return (DbAdItemBinding)bind(_bindingComponent, _root, R.layout.db_ad_item);
    }

}
