/*
 * Concrete binding for an order status row. It puts the inflated views into five slots, keeps the
 * three TextViews it writes, and shows the bound item's name and description plus the index as a
 * numbered label. Each setter sets its own bit in mDirtyFlags and requests a rebind: 0x1 for obj,
 * 0x2 for index, and 0x4 to refresh everything. executeBindings snapshots and clears the bits,
 * then updates only the views whose inputs changed. A new index alone therefore rewrites only
 * indexText, and a new item rewrites only the name and description.
 */
package com.torteren.velvivio.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.torteren.velvivio.R;

public class DbOrderStatusContentItemBindingImpl extends DbOrderStatusContentItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // spliter has an id but no expression, so it goes to slot 4. Slots 0 to 3 are filled from
        // the layout's binding tags.
        sViewsWithIds.put(R.id.spliter, 4);
    }
    @NonNull
    private final android.widget.RelativeLayout rootContainer;
    @NonNull
    private final android.widget.TextView indexText;
    @NonNull
    private final android.widget.TextView nameText;
    @NonNull
    private final android.widget.TextView descriptionText;

    public DbOrderStatusContentItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the slot count: four tagged views plus spliter.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DbOrderStatusContentItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            );
        this.rootContainer = (android.widget.RelativeLayout) bindings[0];
        this.rootContainer.setTag(null);
        this.indexText = (android.widget.TextView) bindings[1];
        this.indexText.setTag(null);
        this.nameText = (android.widget.TextView) bindings[2];
        this.nameText.setTag(null);
        this.descriptionText = (android.widget.TextView) bindings[3];
        this.descriptionText.setTag(null);
        setRootTag(root);
        // Sets the refresh-everything bit, so the first pass fills all three texts even with no
        // variables set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is included in both masks used later (0x5 and 0x6), so every view gets
                // refreshed.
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
        // 27 and 19 are the ids the setters pass to notifyPropertyChanged. Any unknown id returns
        // false.
        if (27 == variableId) {
            setObj((com.torteren.velvivio.web.entity.OrderStatusListItem) variable);
        }
        else if (19 == variableId) {
            // Casting an Object to int unboxes it as an Integer. A null value throws
            // NullPointerException and a non-Integer throws ClassCastException.
            setIndex((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setObj(@Nullable com.torteren.velvivio.web.entity.OrderStatusListItem Obj) {
        this.mObj = Obj;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    public void setIndex(int Index) {
        this.mIndex = Index;
        synchronized(this) {
            // OR keeps a pending obj bit. For example, setObj followed by setIndex gives 0x3 and a
            // single pass updates all the texts.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock lets a setter called during binding schedule
            // another pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.torteren.velvivio.web.entity.OrderStatusListItem obj = mObj;
        java.lang.String objDescription = null;
        java.lang.String objNameJavaLangStringIndexTo = null;
        java.lang.String objName = null;
        int index = mIndex;

        // 0x5 means the obj bit or the refresh-everything bit. A null obj leaves both name and
        // description null.
        if ((dirtyFlags & 0x5L) != 0) {



                if (obj != null) {
                    // read obj.description
                    objDescription = obj.getDescription();
                    // read obj.name
                    objName = obj.getName();
                }
        }
        // 0x6 means the index bit or the refresh-everything bit. The label is the index followed
        // by a dot, for example 2 becomes "2.".
        if ((dirtyFlags & 0x6L) != 0) {

                // read (index) + (".")
                objNameJavaLangStringIndexTo = (index) + (".");
        }
        // Written under the same mask it was computed with, so indexText is untouched when only
        // obj changed.
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.indexText, objNameJavaLangStringIndexTo);
        }
        // Shares the 0x5 mask with the read block, so the name and description are written only
        // when they were re-read.
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, objName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, objDescription);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): obj
        flag 1 (0x2L): index
        flag 2 (0x4L): null
    flag mapping end*/
}
