/*
 * Binds the sale-entry layout to an index and a type name. setIndex and setTypeName each set a bit
 * in mDirtyFlags and request a rebind. executeBindings then writes the index as the root layout's
 * tag and the type name as the text view's text. The constructor resolves three views, clears the
 * tags of the bound ones and invalidates all, so the first pass fills both.
 */
package com.torteren.velvivio.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.velvivio.customviews.ResizeImageView;
import com.torteren.velvivio.R;

public class DbSaleEntryBindingImpl extends DbSaleEntryBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Cover has an id but no expression, so it takes slot 2 after the two bound views in slots
        // 0 and 1.
        sViewsWithIds.put(R.id.cover, 2);
    }
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.TextView mboundView1;

    public DbSaleEntryBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a three-slot array that the private constructor then casts into typed
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DbSaleEntryBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ResizeImageView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Calling invalidateAll here makes sure both the tag and the text are written on the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The catch-all bit 0x4 is part of both masks, 0x5 and 0x6, so this single flag
                // refreshes both the tag and the text.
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
        // Id 19 is the index and id 4 is the type name. Any other id returns false with no change,
        // and a null value for id 19 fails when it is unboxed.
        if (19 == variableId) {
            setIndex((Integer) variable);
        }
        else if (4 == variableId) {
            setTypeName((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIndex(int Index) {
        this.mIndex = Index;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public void setTypeName(@Nullable String TypeName) {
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
            // The mask is copied and cleared under the lock, so setter calls made during the
            // updates set new bits and lead to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int index = mIndex;
        java.lang.String typeName = mTypeName;

        // For example, setIndex(3) on its own gives mask 0x1, which matches 0x5 but not 0x6, so
        // only the root tag changes, to Integer 3.
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView0.setTag(Integer.valueOf(index));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // A null typeName is passed straight through as the text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, typeName);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so a field change never triggers a rebind.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): index
        flag 1 (0x2L): typeName
        flag 2 (0x4L): null
    flag mapping end*/
}
