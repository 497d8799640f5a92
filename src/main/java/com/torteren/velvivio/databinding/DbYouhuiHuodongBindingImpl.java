/*
 * Keeps a root LinearLayout, an avatar view and two TextViews in step with three bound values: a
 * title string, an integer index and a description string. Each setter stores its value, sets one
 * bit in mDirtyFlags under the object lock, notifies listeners and asks for a rebind.
 * executeBindings later takes and clears those bits in one locked step and updates only the views
 * whose bits are set. The constructor runs invalidateAll so that the first pass writes every view.
 */
package com.torteren.velvivio.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class DbYouhuiHuodongBindingImpl extends DbYouhuiHuodongBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public DbYouhuiHuodongBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 4-slot array: slot 0 is the root, slot 1 the avatar and slots 2 and
        // 3 the two TextViews, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DbYouhuiHuodongBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.velvivio.customviews.CircleImageView) bindings[1]
            );
        // Each bound view's tag is reset to null before the root tag is set; executeBindings later
        // writes the index into the avatar and root tags.
        this.avatar.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 means refresh everything: every mask in executeBindings includes it, so
                // all three view groups are rewritten. It also replaces the all-ones start value.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A non-zero value means a setter or invalidateAll has run since the last
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false. A value of the wrong type throws ClassCastException, and a
        // null index throws NullPointerException when it is unboxed. Each id here is the same one
        // its setter passes to notifyPropertyChanged.
        if (8 == variableId) {
            setTitle((String) variable);
        }
        else if (19 == variableId) {
            setIndex((Integer) variable);
        }
        else if (7 == variableId) {
            setDescription((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Bits are 0x1 for title, 0x2 for index and 0x4 for description; OR keeps bits from
            // earlier calls that are not yet bound.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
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
    public void setDescription(@Nullable String Description) {
        this.mDescription = Description;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a setter that runs during the view updates sets a
            // fresh bit and gets its own rebind, so that change is not lost.
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        int index = mIndex;
        java.lang.String description = mDescription;
        // 0xa is index (0x2) or full refresh (0x8). Example: after only setTitle the flags are
        // 0x1, so 0x1 & 0xa is 0 and 0x1 & 0x9 is 1, and only mboundView2 gets new text.
        if ((dirtyFlags & 0xaL) != 0) {

            this.avatar.setTag(index);
            this.mboundView0.setTag(index);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, title);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, description);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes a local field count of 0, so there are no observed fields to
        // react to.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
