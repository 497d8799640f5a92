/*
 * Declares the image view field and two bindable inputs, a picture item and a list position, for
 * the db_item_case_pic layout. Static factories inflate that layout or attach to an existing view
 * and return this type. The concrete subclass decides how the setters update views, and the
 * getters return only the last stored values.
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
import com.torteren.velvivio.web.entity.PictureItem;

public abstract class DbItemCasePicBinding extends ViewDataBinding {
    @NonNull
    public final com.torteren.velvivio.views.ResizeImageView dbItemCaseImg;

    /**
     * Holds the last value given to setObj and is null until one is set.
     */
    @Bindable
    protected PictureItem mObj;
    /**
     * Last position given to setPosition; 0 until set.
     */
    @Bindable
    protected int mPosition;

    protected DbItemCasePicBinding(Object _bindingComponent, View _root,
                                   int _localFieldCount,
                                   com.torteren.velvivio.views.ResizeImageView dbItemCaseImg) {
        // _localFieldCount tells the base class how many observed objects the subclass may
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.dbItemCaseImg = dbItemCaseImg;
    }

    public abstract void setObj(@Nullable PictureItem Obj);

    @Nullable
    public PictureItem getObj() {
        return mObj;
    }

    public abstract void setPosition(int Position);

    public int getPosition() {
        return mPosition;
    }

    @NonNull
    public static DbItemCasePicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; root and attachToRoot keep their LayoutInflater
        // meaning.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DbItemCasePicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<DbItemCasePicBinding>inflateInternal(inflater, R.layout.db_item_case_pic, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DbItemCasePicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DbItemCasePicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the root view.
        return ViewDataBinding.<DbItemCasePicBinding>inflateInternal(inflater, R.layout.db_item_case_pic, null, false, bindingComponent);
    }
    public static DbItemCasePicBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DbItemCasePicBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // view must be the root of a db_item_case_pic layout, and the result is cast to this type.
        return (DbItemCasePicBinding)bind(bindingComponent, view, R.layout.db_item_case_pic);
    }
}
