/*
 * Declares typed fields for the nine reachable views of the db_item_cc_header layout. It also
 * declares two bindable inputs, a custom-car detail object and a list position, which a concrete
 * subclass turns into view contents. Static factories inflate that layout or bind an existing view
 * and return this type. The getters return only what the last setter call stored.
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

import com.velvivio.customviews.CircleImageView;
import com.torteren.velvivio.R;
import com.torteren.velvivio.views.ResizeImageView;
import com.torteren.velvivio.web.entity.CustomCarDetailObj;

public abstract class DbItemCcHeaderBinding extends ViewDataBinding {
    /**
     * Each view field is final and is set once in the constructor from the views the subclass
     * located.
     */
    @NonNull
    public final TextView dbItemCcCarModel;
    @NonNull
    public final TextView dbItemCcDesc;
    @NonNull
    public final ResizeImageView dbItemCcImg;
    @NonNull
    public final CircleImageView dbItemCcNrAvatar;
    @NonNull
    public final LinearLayout dbItemCcNrContainer;
    @NonNull
    public final TextView dbItemCcNrName;
    @NonNull
    public final TextView dbItemCcPrice;
    @NonNull
    public final TextView dbItemCcTitle;
    @NonNull
    public final TextView dbItemCcTotalPrice;

    /**
     * Last object given to setObj; null until set.
     */
    @Bindable
    protected CustomCarDetailObj mObj;
    /**
     * Last position given to setPosition; 0 until set.
     */
    @Bindable
    protected int mPosition;

    protected DbItemCcHeaderBinding(Object _bindingComponent, View _root,
                                    int _localFieldCount,
                                    TextView dbItemCcCarModel,
                                    TextView dbItemCcDesc,
                                    ResizeImageView dbItemCcImg,
                                    CircleImageView dbItemCcNrAvatar,
                                    LinearLayout dbItemCcNrContainer,
                                    TextView dbItemCcNrName,
                                    TextView dbItemCcPrice,
                                    TextView dbItemCcTitle,
                                    TextView dbItemCcTotalPrice) {
        // _localFieldCount is the number of observed objects the subclass may register with the
        // base class.
        super(_bindingComponent, _root, _localFieldCount);
        this.dbItemCcCarModel = dbItemCcCarModel;
        this.dbItemCcDesc = dbItemCcDesc;
        this.dbItemCcImg = dbItemCcImg;
        this.dbItemCcNrAvatar = dbItemCcNrAvatar;
        this.dbItemCcNrContainer = dbItemCcNrContainer;
        this.dbItemCcNrName = dbItemCcNrName;
        this.dbItemCcPrice = dbItemCcPrice;
        this.dbItemCcTitle = dbItemCcTitle;
        this.dbItemCcTotalPrice = dbItemCcTotalPrice;
    }

    public abstract void setObj(@Nullable CustomCarDetailObj Obj);

    @Nullable
    public CustomCarDetailObj getObj() {
        return mObj;
    }

    public abstract void setPosition(int Position);

    public int getPosition() {
        return mPosition;
    }

    @NonNull
    public static DbItemCcHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DbItemCcHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates db_item_cc_header into root, attaching it only when attachToRoot is true.
        return ViewDataBinding.<DbItemCcHeaderBinding>inflateInternal(inflater, R.layout.db_item_cc_header, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DbItemCcHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DbItemCcHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, leaving the caller to add the view.
        return ViewDataBinding.<DbItemCcHeaderBinding>inflateInternal(inflater, R.layout.db_item_cc_header, null, false, bindingComponent);
    }
    public static DbItemCcHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DbItemCcHeaderBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // view must be the root of a db_item_cc_header layout; the result is cast to this type.
        return (DbItemCcHeaderBinding)bind(bindingComponent, view, R.layout.db_item_cc_header);
    }
}
