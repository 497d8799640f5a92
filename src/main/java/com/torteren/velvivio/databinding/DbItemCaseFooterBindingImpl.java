/*
 * Writes a comment count line into a case detail footer: the string dajiadouzaishuoshenme is
 * formatted with obj.getComment_num() and set on the text view at slot 1. setObj also registers
 * the CaseDetailObj as observed field 0. Property change events from that object come back through
 * onFieldChange and onChangeObj, which set dirty bits. Setters and change callbacks only set bits;
 * the view itself changes in executeBindings.
 */
package com.torteren.velvivio.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.torteren.velvivio.R;

public class DbItemCaseFooterBindingImpl extends DbItemCaseFooterBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The button has no expression and is found by id at slot 2; the root layout and count
        // text are tagged at slots 0 and 1.
        sViewsWithIds.put(R.id.consult, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public DbItemCaseFooterBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DbItemCaseFooterBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observed slot that setObj fills with
        // updateRegistration(0, ...).
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        if (27 == variableId) {
            setObj((com.torteren.velvivio.web.entity.CaseDetailObj) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setObj(@Nullable com.torteren.velvivio.web.entity.CaseDetailObj Obj) {
        // Registers the new object as observed field 0 in place of any earlier one, so only the
        // current CaseDetailObj can mark this binding dirty.
        updateRegistration(0, Obj);
        this.mObj = Obj;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the only observed field; any other local id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeObj((com.torteren.velvivio.web.entity.CaseDetailObj) object, fieldId);
        }
        return false;
    }
    private boolean onChangeObj(com.torteren.velvivio.web.entity.CaseDetailObj Obj, int fieldId) {
        // 0: every property changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 2: obj.comment_num changed
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torteren.velvivio.web.entity.CaseDetailObj obj = mObj;
        int objCommentNum = 0;
        java.lang.String resourcesGetStringAndroidStringDajiadouzaishuoshenmeAndroidStringDajiadouzaishuoshenmeObjCommentNum = null;

        // One mask covers obj, comment_num and full rebind, since each of them changes the same
        // text.
        if ((dirtyFlags & 0x7L) != 0) {


                // With a null obj the count stays 0, so the text is still formatted, with 0.
                if (obj != null) {
                    // read obj.comment_num
                    objCommentNum = obj.getComment_num();
                }


                // format R.string.dajiadouzaishuoshenme with obj.comment_num
                resourcesGetStringAndroidStringDajiadouzaishuoshenmeAndroidStringDajiadouzaishuoshenmeObjCommentNum = mboundView1.getResources().getString(R.string.dajiadouzaishuoshenme, objCommentNum);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, resourcesGetStringAndroidStringDajiadouzaishuoshenmeAndroidStringDajiadouzaishuoshenmeObjCommentNum);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): obj
        flag 1 (0x2L): obj.comment_num
        flag 2 (0x4L): full rebind
    flag mapping end*/
}
