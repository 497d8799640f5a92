/*
 * Declares the nine views of the db_item_case_header layout and its two variables, a CaseDetailObj
 * and an int position, plus static inflate and bind entry points. Inflate overloads without a
 * component pass DataBindingUtil's default component on to the deprecated overloads that take one,
 * which build the views from the layout. bind wraps views already built from it. Setting either
 * variable is left to a subclass, and the getters return what it last stored.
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
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvivio.customviews.CircleImageView;
import com.torteren.velvivio.R;
import com.torteren.velvivio.views.ResizeImageView;
import com.torteren.velvivio.web.entity.CaseDetailObj;

public abstract class DbItemCaseHeaderBinding extends ViewDataBinding {
    @NonNull
    public final TextView dbItemCaseCarModel;
    @NonNull
    public final TextView dbItemCaseDesc;
    @NonNull
    public final ResizeImageView dbItemCaseImg;
    @NonNull
    public final CircleImageView dbItemCaseNrAvatar;
    @NonNull
    public final ImageButton dbItemCaseNrCall;
    @NonNull
    public final RelativeLayout dbItemCaseNrContainer;
    @NonNull
    public final TextView dbItemCaseNrName;
    @NonNull
    public final TextView dbItemCaseNrTitle;
    @NonNull
    public final TextView dbItemCaseTitle;
    @Bindable
    protected CaseDetailObj mObj;
    @Bindable
    protected int mPosition;

    /**
     * Takes each view already found in the layout and keeps it in a final field, so the view
     * references stay fixed for the life of the binding.
     */
    protected DbItemCaseHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView dbItemCaseCarModel, TextView dbItemCaseDesc, ResizeImageView dbItemCaseImg,
        CircleImageView dbItemCaseNrAvatar, ImageButton dbItemCaseNrCall,
        RelativeLayout dbItemCaseNrContainer, TextView dbItemCaseNrName,
        TextView dbItemCaseNrTitle, TextView dbItemCaseTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dbItemCaseCarModel = dbItemCaseCarModel;
        this.dbItemCaseDesc = dbItemCaseDesc;
        this.dbItemCaseImg = dbItemCaseImg;
        this.dbItemCaseNrAvatar = dbItemCaseNrAvatar;
        this.dbItemCaseNrCall = dbItemCaseNrCall;
        this.dbItemCaseNrContainer = dbItemCaseNrContainer;
        this.dbItemCaseNrName = dbItemCaseNrName;
        this.dbItemCaseNrTitle = dbItemCaseNrTitle;
        this.dbItemCaseTitle = dbItemCaseTitle;
    }
    public abstract void setObj(@Nullable CaseDetailObj Obj);
    @Nullable
    public CaseDetailObj getObj() {
        return mObj;
    }
    /**
     * Abstract: storing into mPosition and any view refresh belong to the subclass.
     */
    public abstract void setPosition(int Position);
    public int getPosition() {
        return mPosition;
    }
    @NonNull
    public static DbItemCaseHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DbItemCaseHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DbItemCaseHeaderBinding>inflateInternal(inflater, R.layout.db_item_case_header, root, attachToRoot, component);
    }
    @NonNull
    public static DbItemCaseHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DbItemCaseHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and not attached; the caller places the returned root view.
        return ViewDataBinding.<DbItemCaseHeaderBinding>inflateInternal(inflater, R.layout.db_item_case_header, null, false, component);
    }
    public static DbItemCaseHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DbItemCaseHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns a binding only for a view built from db_item_case_header, the layout id the
        // lookup is checked against.
        return (DbItemCaseHeaderBinding)bind(component, view, R.layout.db_item_case_header);
    }
}
