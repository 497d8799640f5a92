/*
 * Implements the ad item binding with a dirty-flag bitmask: setIndex sets bit 0x1, invalidateAll
 * replaces the flags with 0x4, and both request a rebind. executeBindings copies and clears the
 * flags under the object's lock, then writes the index into the tags of the image and the root
 * layout when either bit is set.
 */
package com.torteren.velvivio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.torteren.velvivio.views.SuitImageView;
import com.torteren.velvivio.web.entity.AdItemObj;

public class DbAdItemBindingImpl extends DbAdItemBinding {

    /**
     * This layout has no included layouts and no id-only views, so mapBindings gets null for both.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public DbAdItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: index 0 is the root LinearLayout and index 1 is the image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DbAdItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SuitImageView) bindings[1]
            );
        // Tags are reset to null here and hold the index once executeBindings runs.
        this.image.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x4 so the first executeBindings applies every
        // binding.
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
        // Unknown ids return false so the caller learns the variable is not part of this layout; a
        // null passed for id 19 fails the int unboxing with a NullPointerException.
        if (19 == variableId) {
            setIndex((int) variable);
        }
        else if (31 == variableId) {
            setAdItem((AdItemObj) variable);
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
            // Writing the flag under the same lock that executeBindings uses means a set made
            // during a rebind is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setAdItem(@Nullable AdItemObj AdItem) {
        this.mAdItem = AdItem;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy-and-clear under the lock: a change made after this point sets fresh bits and
            // leads to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int index = mIndex;

        // 0x5 is index (0x1) or full refresh (0x4); after only setIndex(3) the flags are 0x1, 0x1
        // & 0x5 = 0x1, so both tags become 3.
        if ((dirtyFlags & 0x5L) != 0) {
                this.image.setTag(index);
                this.mboundView0.setTag(index);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): index
        flag 2 (0x4L): null
    flag mapping end*/
}
