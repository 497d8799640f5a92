/*
 * Types the case item layout for data binding: avatar, image, title, city, model and class name
 * views plus an extra text view tv, a bindable case object and an index, and static factories for
 * R.layout.db_case_item. The factories without a component argument hand DataBindingUtil's default
 * component to deprecated overloads that inflate or bind the layout and cast the result to this
 * type. Both setters are abstract, so how and when the views refresh is left to a subclass.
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
import android.widget.TextView;

import com.velvivio.customviews.CircleImageView;
import com.velvivio.customviews.ResizeImageView;
import com.torteren.velvivio.R;
import com.torteren.velvivio.web.entity.CaseItemObj;

public abstract class DbCaseItemBinding extends ViewDataBinding {

    // views
    @NonNull
    public final CircleImageView avatar;
    @NonNull
    public final TextView city;
    @NonNull
    public final TextView className;
    @NonNull
    public final ResizeImageView image;
    @NonNull
    public final TextView modelName;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView tv;

    // variables
    @Bindable
    protected CaseItemObj mCaseItem;
    /**
     * Stored alongside the case object; getIndex returns whatever value the subclass's setIndex
     * last wrote here.
     */
    @Bindable
    protected int mIndex;


    /**
     * The view parameters come in alphabetical order of the field names, and a subclass must pass
     * its views in that same order.
     */
    protected DbCaseItemBinding(Object _bindingComponent, View _root, int _localFieldCount
                , CircleImageView avatar, TextView city, TextView className, ResizeImageView image, TextView modelName, TextView title, TextView tv
                ) {
        super(_bindingComponent, _root, _localFieldCount);
        
        this.avatar = avatar;
        this.city = city;
        this.className = className;
        this.image = image;
        this.modelName = modelName;
        this.title = title;
        this.tv = tv;
        
    }

    // getter-setters
    public abstract void setCaseItem(@Nullable CaseItemObj caseItem);
    /**
     * Returns the case object last given to setCaseItem, possibly null.
     */
    @Nullable
    public CaseItemObj getCaseItem() {
        return mCaseItem;
    }
    public abstract void setIndex(int index);
    public int getIndex() {
        return mIndex;
    }


    @NonNull
    public static DbCaseItemBinding inflate(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _root, boolean _attachToRoot) {
        return inflate(_inflater, _root, _attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DbCaseItemBinding inflate(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _root, boolean _attachToRoot, @Nullable Object _bindingComponent) {
        return (DbCaseItemBinding) inflateInternal(_inflater, R.layout.db_case_item, _root, _attachToRoot, _bindingComponent);
    }

    @NonNull
    public static DbCaseItemBinding inflate(@NonNull LayoutInflater _inflater) {
        return inflate(_inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DbCaseItemBinding inflate(@NonNull LayoutInflater _inflater, @Nullable Object _bindingComponent) {
        return (DbCaseItemBinding) inflateInternal(_inflater, R.layout.db_case_item, null, false, _bindingComponent);
    }

    /**
     * Binds a view already inflated from db_case_item instead of inflating a new one.
     */
    public static DbCaseItemBinding bind(@NonNull View _root) {
        return bind(_root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DbCaseItemBinding bind(@NonNull View _root, @Nullable Object _bindingComponent) {
        return (DbCaseItemBinding)bind(_bindingComponent, _root, R.layout.db_case_item);
    }

}
