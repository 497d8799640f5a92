/*
 * Connects the discover entry layout to its two values. Each setter marks a dirty bit and requests
 * a rebind. executeBindings later writes the index into the root layout's tag and the type name
 * into the single text view. Each write runs only when its own bit or the invalidate-all bit is
 * set. The cover image is located by id, and no binding writes to it.
 */
package com.torteren.velvivio.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class DbDiscoverEntryBindingImpl extends DbDiscoverEntryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The cover is found by id at slot 2; slots 0 and 1 hold the root and the text view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.torteren.velvivio.R.id.cover, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public DbDiscoverEntryBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots cover indices 0 to 2, which the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DbDiscoverEntryBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.velvivio.customviews.ResizeImageView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Starts with the invalidate-all bit, so the first pass sets both the tag and the text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in both masks, 0x5 and 0x6, so both blocks run on the next pass.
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
        // Id 19 goes to setIndex and id 4 to setTypeName. For 19, a null or non-Integer value
        // makes the unboxing cast throw.
        if (19 == variableId) {
            setIndex((int) variable);
        }
        else if (4 == variableId) {
            setTypeName((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIndex(int Index) {
        this.mIndex = Index;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setTypeName(@Nullable java.lang.String TypeName) {
        this.mTypeName = TypeName;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshots and resets under the lock, so changes made during this pass keep their
            // bits for the next one.
            mDirtyFlags = 0;
        }
        int Index = mIndex;
        java.lang.String TypeName = mTypeName;

        // Example: setIndex alone leaves 0x1. Since 0x1 & 0x5 is nonzero and 0x1 & 0x6 is zero,
        // only the tag is rewritten.
        if ((dirtyFlags & 0x5L) != 0) {

            // The index goes on the root layout's tag, not on an inner container.
            this.mboundView0.setTag(Index);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, TypeName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): index
        flag 1 (0x2L): typeName
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
