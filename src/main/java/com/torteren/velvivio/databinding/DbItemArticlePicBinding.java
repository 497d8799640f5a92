/*
 * Declares the views and the PictureContent variable of the db_item_article_pic layout, with
 * static ways to get a binding for it. inflate builds the views from that layout, either under a
 * parent or alone, and bind wraps a view already built from it. The overloads without a component
 * pass DataBindingUtil's default component on to the deprecated overloads that take one. Storing
 * into mObj through setObj is left to a subclass.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torteren.velvivio.R;
import com.torteren.velvivio.views.SuitImageView;
import com.torteren.velvivio.web.entity.PictureContent;

public abstract class DbItemArticlePicBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout dbItemArticlePicContainer;
    @NonNull
    public final TextView dbItemArticlePicDesc;
    @NonNull
    public final SuitImageView dbItemArticlePicImg;
    @Bindable
    protected PictureContent mObj;

    protected DbItemArticlePicBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout dbItemArticlePicContainer, TextView dbItemArticlePicDesc,
        SuitImageView dbItemArticlePicImg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dbItemArticlePicContainer = dbItemArticlePicContainer;
        this.dbItemArticlePicDesc = dbItemArticlePicDesc;
        this.dbItemArticlePicImg = dbItemArticlePicImg;
    }
    public abstract void setObj(@Nullable PictureContent Obj);
    @Nullable
    public PictureContent getObj() {
        return mObj;
    }
    @NonNull
    public static DbItemArticlePicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DbItemArticlePicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passes the parent and the attach flag through, so the caller decides whether the new row
        // is attached to root.
        return ViewDataBinding.<DbItemArticlePicBinding>inflateInternal(inflater, R.layout.db_item_article_pic, root, attachToRoot, component);
    }
    @NonNull
    public static DbItemArticlePicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DbItemArticlePicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach, for a row the caller adds to a container itself.
        return ViewDataBinding.<DbItemArticlePicBinding>inflateInternal(inflater, R.layout.db_item_article_pic, null, false, component);
    }
    public static DbItemArticlePicBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DbItemArticlePicBinding bind(@NonNull View view, @Nullable Object component) {
        // The lookup is checked against the db_item_article_pic layout id, so the view must have
        // been built from that layout.
        return (DbItemArticlePicBinding)bind(component, view, R.layout.db_item_article_pic);
    }
}
