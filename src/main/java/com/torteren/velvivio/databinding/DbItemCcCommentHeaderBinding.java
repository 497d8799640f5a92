/*
 * Declares the phone text view and the phone-call container of the db_item_cc_comment_header
 * layout, plus a bindable phone string, with static factories that inflate or bind that layout.
 * How setPhone updates the views is left to the subclass; getPhone returns the last stored value.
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

public abstract class DbItemCcCommentHeaderBinding extends ViewDataBinding {
    @NonNull
    public final TextView phone;
    @NonNull
    public final LinearLayout phoneCall;

    /**
     * Last string given to setPhone; it may be null.
     */
    @Bindable
    protected String mPhone;

    protected DbItemCcCommentHeaderBinding(Object _bindingComponent, View _root,
                                           int _localFieldCount,
                                           TextView phone,
                                           LinearLayout phoneCall) {
        // Stores the views the subclass located; both fields are final and set only here.
        super(_bindingComponent, _root, _localFieldCount);
        this.phone = phone;
        this.phoneCall = phoneCall;
    }

    public abstract void setPhone(@Nullable String Phone);

    @Nullable
    public String getPhone() {
        return mPhone;
    }

    @NonNull
    public static DbItemCcCommentHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DbItemCcCommentHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates db_item_cc_comment_header into root, attaching it only if attachToRoot is true.
        return ViewDataBinding.<DbItemCcCommentHeaderBinding>inflateInternal(inflater, R.layout.db_item_cc_comment_header, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DbItemCcCommentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DbItemCcCommentHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller adds the view.
        return ViewDataBinding.<DbItemCcCommentHeaderBinding>inflateInternal(inflater, R.layout.db_item_cc_comment_header, null, false, bindingComponent);
    }
    public static DbItemCcCommentHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DbItemCcCommentHeaderBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // view must be the root of this layout; the result is cast to this type.
        return (DbItemCcCommentHeaderBinding)bind(bindingComponent, view, R.layout.db_item_cc_comment_header);
    }
}
