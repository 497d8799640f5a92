/*
 * Implements the address item binding with three dirty bits: 0x1 for the address object, 0x2 for
 * the index and 0x4 for a full refresh. Each setter stores its field, sets its bit, notifies its
 * property id and requests a rebind. executeBindings later swaps the flags to zero under the lock
 * and applies separate masks, so an index change updates only tags and an address change only the
 * name and address texts.
 */
package com.torteren.velvivio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torteren.velvivio.web.entity.AddrObj;

public class DbAddrItemBindingImpl extends DbAddrItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No includes and no id-only views, so all seven views are reached through their binding
        // tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;

    public DbAddrItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the super call takes 1, 4, 6 and 5 for container, checkbox, delete and
        // modify, while 0, 2 and 3 stay private as root, name text and address text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DbAddrItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (CheckBox) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            );
        this.addrContainer.setTag(null);
        this.defaultAddr.setTag(null);
        this.delete.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.modify.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x4, which matches both masks in
        // executeBindings on the first pass.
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
        // Ids 27 and 19 are the same ids the setters pass to notifyPropertyChanged; a null for id
        // 19 fails the int unboxing with a NullPointerException.
        if (27 == variableId) {
            setObj((AddrObj) variable);
        }
        else if (19 == variableId) {
            setIndex((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setObj(@Nullable AddrObj Obj) {
        this.mObj = Obj;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setIndex(int Index) {
        this.mIndex = Index;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AddrObj obj = mObj;
        String objNameStr = null;
        String objAddressStr = null;
        int index = mIndex;

        // 0x5 is address or full refresh; with a null address both strings stay null and the text
        // views are set from null.
        if ((dirtyFlags & 0x5L) != 0) {

                if (obj != null) {
                    // read obj.getNameStr()
                    objNameStr = obj.getNameStr();
                    // read obj.getAddressStr()
                    objAddressStr = obj.getAddressStr();
                }
        }
        // 0x6 is index or full refresh; setIndex(2) alone leaves flags 0x2, and since 0x2 & 0x5 =
        // 0 the texts are skipped, while 0x2 & 0x6 = 0x2 writes tag 2 to all five views.
        if ((dirtyFlags & 0x6L) != 0) {
                this.addrContainer.setTag(index);
                this.defaultAddr.setTag(index);
                this.delete.setTag(index);
                this.mboundView0.setTag(index);
                this.modify.setTag(index);
        }
        // Uses the same mask as the read above, so the texts are written only in a pass where the
        // strings were read.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, objNameStr);
            TextViewBindingAdapter.setText(this.mboundView3, objAddressStr);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): obj
        flag 1 (0x2L): index
        flag 2 (0x4L): null
    flag mapping end*/
}
