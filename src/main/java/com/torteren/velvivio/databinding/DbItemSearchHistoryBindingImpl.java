/*
 * Keeps a search-history row's text label and delete button in step with a single String variable.
 * setTxt, or setVariable with id 24, stores the text, raises dirty bit 0x1 and asks for a rebind;
 * invalidateAll raises bit 0x2 instead. executeBindings later takes and clears the bits under the
 * object lock. When either bit is set, it pushes the text into the label and into the delete
 * button's tag.
 */
package com.torteren.velvivio.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class DbItemSearchHistoryBindingImpl extends DbItemSearchHistoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public DbItemSearchHistoryBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the inflated tree into a three-slot array: slot 0 is the root RelativeLayout, slot
        // 1 the label and slot 2 the delete button. No includes or id-only views are registered.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DbItemSearchHistoryBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            );
        this.delBtn.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Ends construction with the bindings marked dirty, so the first pass fills both views
        // even if setTxt is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 24 is the only variable accepted here; any other id returns false, and a non-String
        // value fails the cast.
        if (24 == variableId) {
            setTxt((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTxt(@Nullable String Txt) {
        this.mTxt = Txt;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String txtJavaLangObjectNull = null;
        java.lang.String txt = mTxt;

        // Mask 0x3 covers both bits, so a text change and a full invalidation both refresh the
        // views; a null text clears the label and the tag.
        if ((dirtyFlags & 0x3L) != 0) {



                // read txt
                txtJavaLangObjectNull = (txt);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            this.delBtn.setTag(txtJavaLangObjectNull);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, txtJavaLangObjectNull);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): txt
        flag 1 (0x2L): null
    flag mapping end*/
}
