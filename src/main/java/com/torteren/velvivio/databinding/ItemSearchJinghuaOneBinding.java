/*
 * Declares the views and the two bindable inputs (a CaseItemObj and an int index) for the
 * item_search_jinghua_one layout, with static factories that inflate or bind it. A subclass
 * receives the seven views from the constructor and implements setCaseItem and setIndex. These
 * setters must write mCaseItem and mIndex so that the getters return the current values. The
 * factory overloads with no component pass DataBindingUtil's default component to the deprecated
 * ones, and those call the library with this layout's id.
 */
package com.torteren.velvivio.databinding;

import android.databinding.Bindable;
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
import com.torteren.velvivio.web.entity.CaseItemObj;

public abstract class ItemSearchJinghuaOneBinding extends android.databinding.ViewDataBinding {
    /**
     * This field is null until setCaseItem is called, and getCaseItem returns it as stored.
     */
    @Bindable
    protected CaseItemObj mCaseItem;
    /**
     * The index starts at 0 until setIndex is called.
     */
    @Bindable
    protected int mIndex;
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
     * The views are final and set once. localFieldCount is passed straight to the library base,
     * which uses it to size its tracking of observed fields.
     */
    protected ItemSearchJinghuaOneBinding(Object bindingComponent, View root, int localFieldCount
        , ResizeImageView cover
        , RelativeLayout item
        , TextView jinghuaTvFour
        , TextView jinghuaTvOne
        , TextView jinghuaTvThree
        , TextView jinghuaTvTwo
        , TextView tvJinhua
    ) {
        super(bindingComponent, root, localFieldCount);
        this.cover = cover;
        this.item = item;
        this.jinghuaTvFour = jinghuaTvFour;
        this.jinghuaTvOne = jinghuaTvOne;
        this.jinghuaTvThree = jinghuaTvThree;
        this.jinghuaTvTwo = jinghuaTvTwo;
        this.tvJinhua = tvJinhua;
    }
    /**
     * An implementation stores the item, marks it dirty and schedules a rebind. Null is permitted.
     */
    public abstract void setCaseItem(@Nullable com.torteren.velvivio.web.entity.CaseItemObj caseItem);
    public abstract void setIndex(int index);
    @Nullable
    public com.torteren.velvivio.web.entity.CaseItemObj getCaseItem() {
        return mCaseItem;
    }
    public int getIndex() {
        return mIndex;
    }

    @NonNull
    public static ItemSearchJinghuaOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the caller adds the
        // view itself.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemSearchJinghuaOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only because the layout id passed here belongs to this binding.
        return (ItemSearchJinghuaOneBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_search_jinghua_one, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemSearchJinghuaOneBinding inflate(@NonNull LayoutInflater inflater) {
        // This route passes no parent, so no parent layout parameters are applied to the inflated
        // root.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemSearchJinghuaOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ItemSearchJinghuaOneBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_search_jinghua_one, null, false, bindingComponent);
    }
    public static ItemSearchJinghuaOneBinding bind(@NonNull View view) {
        // This binds a view that was already inflated from item_search_jinghua_one, using the
        // default component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemSearchJinghuaOneBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The library bind receives this layout's id, which decides the binding type that is
        // returned and cast.
        return (ItemSearchJinghuaOneBinding)bind(bindingComponent, view, R.layout.item_search_jinghua_one);
    }
}
